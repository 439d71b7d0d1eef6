/*
 * Lets the user filter a list of side features by text. newInstance wraps the features with
 * Parceler, and initData unwraps them. onViewReady sets the search hint and listener and fills the
 * adapter with the full list. Each text change rebuilds the shown list from the full, unfiltered
 * features.
 */
package co.brivedex.shoppingapp.Sheets;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.shoppingapp.Models.BaseModel.FeatureValues;
import co.brivedex.shoppingapp.Models.BaseModel.SideFeatures;
import co.brivedex.shoppingapp.adapter.PropertyAdapter;
import co.brivedex.shoppingapp.hamrahkala.R;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet with a search box, a title and the list of the features it is given; the search keeps the
 * features whose title or a value contains the text.
 */
public class PropertySheet extends BaseBottomSheet implements SearchView.OnQueryTextListener {

    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.inThis)
    TextView txtTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindString(R.string.strNoFeatures)
    String strNoFeatures;


    @BindString(R.string.hintSearchSubject)
    String strHintSearch;

    /**
     * Full list kept for the life of the sheet. Filtering never changes it, only what the adapter
     * shows. It stays empty if no arguments were given.
     */
    private List<SideFeatures> features = new ArrayList<>();
    private PropertyAdapter adapter;

    public static PropertySheet newInstance(List<SideFeatures> features) {
        PropertySheet sheet = new PropertySheet();
        Bundle args = new Bundle();
        args.putParcelable("list", Parcels.wrap(features));
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public void releaseViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.sheet_property;
    }

    @Override
    public void onViewReady() {
        searchView.setQueryHint(strHintSearch);
        searchView.setOnQueryTextListener(this);
        adapter = new PropertyAdapter();
        // Set before the adapter is attached, so the first layout shows every feature.
        adapter.setItems(features);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        if (getArguments() != null)
            features = Parcels.unwrap(getArguments().getParcelable("list"));
    }

    /**
     * Case-insensitive, as the time list's search; with no match the title shows strNoFeatures.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        // The query and every title and value are lowercased before contains, so the query "Red"
        // matches a value "Dark red". An empty query matches every feature because contains("") is
        // true.
        String text = s.toLowerCase();
        List<SideFeatures> found = new ArrayList<>();
        for (SideFeatures feature : features) {
            boolean match = feature.getFeature_title().toLowerCase().contains(text);
            // Features without values are matched on their title alone. Otherwise any single
            // matching value is enough, since |= keeps a true once it is set.
            if (feature.getFeature_values() != null)
                for (FeatureValues value : feature.getFeature_values())
                    match |= value.getValue().toLowerCase().contains(text);
            if (match) found.add(feature);
        }
        adapter.setItems(found);
        // The title switches between strNoFeatures and the features string on every change,
        // including when the query is cleared.
        txtTitle.setText(found.isEmpty() ? strNoFeatures : getString(R.string.features));
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {


        // Returning false leaves submit handling to the SearchView; filtering has already happened
        // on each change.
        return false;
    }


    @OnClick(R.id.inThis)
    void inThis() {
        recycler.smoothScrollToPosition(0);
    }
}
