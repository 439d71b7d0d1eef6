package co.brivedex.shoppingapp.Sheets;

import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.shoppingapp.hamrahkala.R;

/**
 * Sheet with a search box, a title and a list. Its setup hooks are empty, so nothing fills the
 * list from here.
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


    @Override
    public void releaseViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.sheet_property;
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onQueryTextChange(String s) {
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {


        return false;
    }


    @OnClick(R.id.inThis)
    void inThis() {
        recycler.smoothScrollToPosition(0);
    }
}
