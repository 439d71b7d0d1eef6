/*
 * Bottom sheet that shows a searchable list of delivery times and reports the one the user picks.
 * newInstance packs the current selection and a list of Markets.Delivery_times into arguments, and
 * initData unpacks them before any view exists. onViewReady copies each entry's value into the
 * lists behind the adapter. Each keystroke in the search box filters allValues into the adapter,
 * and tapping an item posts its string on the app bus and closes the sheet.
 */
package co.brivedex.shoppingapp.Sheets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Models.BaseModel.Markets;
import co.brivedex.shoppingapp.adapter.SelectTimeAdapter;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TimeListSheet extends BaseBottomSheet implements SearchView.OnQueryTextListener, SelectTimeAdapter.ItemSelectionListener {

    @BindArray(R.array.selectTime)
    String[] selectTime;

    @BindView(R.id.layout_loading)
    ConstraintLayout layout_loading;

    @BindView(R.id.searchView)
    SearchView searchView;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.inThis)
    TextView txtTitle;

    @BindString(R.string.deliveryTime)
    String strTitle;

    @BindString(R.string.deliveryTimeSearch)
    String strHintSearch;

    private SelectTimeAdapter adapter;
    /**
     * Unfiltered values that every search runs against; the adapter only ever receives a filtered
     * copy after the first keystroke.
     */
    private List<String> allValues = new ArrayList<>();
    private ArrayList<String> displayValues = new ArrayList<>();
    private String selectedValue;

    private List<Markets.Delivery_times> deliveryTimes = new ArrayList<>();

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling, since filtering already
        // happens on every change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        if (allValues != null) {

            adapter.updateItems(filterValues(allValues, newText));
            // Jumps back to the first match so results are not shown from an old scroll offset.
            recycler.scrollToPosition(0);
        }
        return true;
    }

    /**
     * Case-insensitive substring match that keeps the original order: query "mor" keeps "Morning"
     * because "morning" contains "mor". An empty query is contained in every value, so clearing
     * the box restores the full list.
     */
    private List<String> filterValues(List<String> list, String query) {
        String lowerQuery = query.toLowerCase();
        List<String> filteredValues = new ArrayList<String>();

        for (String value : list) {
            if (value.toLowerCase().contains(lowerQuery)) {
                filteredValues.add(value);
            }
        }

        return filteredValues;
    }

    private void readArguments() {

        ((App) Objects.requireNonNull(getActivity()).getApplication()).getComponent().inject(this);

        if (getArguments() != null) {
            // Keys must match those written in newInstance; setupViews allows deliveryTimes to be
            // null.
            selectedValue = getArguments().getString("String");
            deliveryTimes = Parcels.unwrap(getArguments().getParcelable("list"));
        }
    }

    @SuppressLint("RtlHardcoded")
    private void setupViews() {
        txtTitle.setText(strTitle);
        searchView.setQueryHint(strHintSearch);
        // Together with the next call this keeps the search field expanded and editable instead of
        // collapsed to an icon.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        // Hint colour, text size, colour and right alignment are set on the SearchView's inner
        // text field, found by its appcompat id.
        SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setHintTextColor(getResources().getColor(R.color.divider_grey));
        searchAutoComplete.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title1));
        searchAutoComplete.setTextColor(getResources().getColor(R.color.black));
        searchAutoComplete.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        searchView.setOnQueryTextListener(this);

        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means the list moved toward later rows; that hides the keyboard, while
                // scrolling back up leaves it alone.
                if (dy > 0) {
                    PriceFormatter.hideKeyboard(txtTitle);
                }
            }
        });

        adapter = new SelectTimeAdapter(getActivity());
        recycler.setAdapter(adapter);
        adapter.setListener(this);
        // The previously chosen time from the arguments is handed to the adapter before any items
        // are set.
        adapter.setSelectedItem(selectedValue);

        if (deliveryTimes != null && deliveryTimes.size() > 0) {
            // Both lists receive the same values in the same order; displayValues is what the
            // adapter starts with.
            for (int i = 0; i < deliveryTimes.size(); i++) {
                displayValues.add(deliveryTimes.get(i).getValue());
                allValues.add(deliveryTimes.get(i).getValue());
            }
        }
        adapter.setItems(displayValues);
    }

    public static TimeListSheet newInstance(List<Markets.Delivery_times> deliveryTimes, String selectedTime) {

        TimeListSheet sheet = new TimeListSheet();
        Bundle args = new Bundle();

        args.putString("String", selectedTime);
        // Kept in arguments rather than fields so the framework can restore them when it recreates
        // the sheet.
        args.putParcelable("list", Parcels.wrap(deliveryTimes));

        sheet.setArguments(args);
        return sheet;
    }


    @OnClick(R.id.inThis)
    void inThis() {
        // Tapping the title scrolls the list back to the first row.
        scrollToTop();
    }

    private void scrollToTop() {
        // recycler is null once unbind has cleared the bindings.
        if (recycler != null) {
            recycler.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onItemClicked(String time) {
        // The bare string reaches every bus subscriber; ChangeCitySheet's handler, for one,
        // ignores it because it only acts on ProvinceBase and CityBase.
        App.getBus().send(time);
        dismiss();
    }

    @Override
    public void onSelectedClicked() {
        // Unlike onItemClicked, this closes the sheet without posting anything.
        dismiss();
    }

    @Override
    public void onViewReady() {
        setupViews();
    }

    @Override
    public void initData() {
        readArguments();
    }

    @Override
    public void releaseViews() {

    }

    @Override
    public int getLayoutId() {
        // Reuses layout_select_city, which must contain the layout_loading, searchView, recycler
        // and inThis views that the binding requires.
        return R.layout.layout_select_city;
    }
}
