/*
 * Shows a product search screen: a text box whose edits trigger debounced searches, and a list
 * that loads further result pages as the user scrolls to its end. Edits reach onSearchTextChanged
 * through the TextWatcher methods and schedule requestSearch, while the scroll listener calls
 * requestSearch for the next page. Both paths send a SearchRequest built from the box text and
 * currentPage to the presenter. The presenter answers through onProductsLoaded, showLoading,
 * showContent or an error method. currentPage, lastPage and isPaging are shared by both paths and
 * decide which page is asked for and whether scrolling may request another.
 */
package co.brivedex.shoppingapp.features.fragments.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.Filters;
import co.brivedex.shoppingapp.Models.BaseModel.Products;
import co.brivedex.shoppingapp.Models.BaseModel.SearchRequest;
import co.brivedex.shoppingapp.Models.category.Category;
import co.brivedex.shoppingapp.adapter.ProductAdapter;
import co.brivedex.shoppingapp.features.fragments.BaseFragment;
import co.brivedex.shoppingapp.features.fragments.detailProducts.DetailProductActivity;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.constants.Constants;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.utils.navigation.NavigationUtils;
import co.brivedex.shoppingapp.utils.snackbar.SnackbarUtils;

import com.bumptech.glide.RequestManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class SearchFragment extends BaseFragment implements SearchView2, ProductAdapter.ItemClickListener, TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    /**
     * Built with the no-argument constructor, it posts to the looper of the thread that creates
     * the fragment, and it is used only to run searchRunnable.
     */
    final Handler handler = new Handler();
    @BindView(R.id.Loading)
    AVLoadingIndicatorView Loading;
    @BindView(R.id.edt_search)
    AppCompatEditText edt_search;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.empty_view_image)
    ImageView empty_image;
    @BindView(R.id.empty_view_title1)
    TextView empty_title1;
    @BindString(R.string.searchTitle)
    String strSearch;
    @Inject
    ApiInterface apiInterface;
    @Inject
    RequestManager requestManager;
    @Inject
    AppDatabase database;
    @Inject
    CurrencyProvider currencyProvider;
    /**
     * Pages count from 1. lastPage stays 0 until a response carries pagination, so before then
     * currentPage < lastPage is false and scrolling asks for nothing.
     */
    private int currentPage = 1;
    final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            isLoading = false;
            requestSearch();
        }
    };
    /**
     * Set when the scroll listener reaches the end of the list and cleared only in
     * onProductsLoaded, so at most one page request from scrolling is pending at a time.
     */
    private boolean isPaging = false;
    private int lastPage;
    /**
     * Set by onTextChanged on every edit and cleared by searchRunnable just before it searches.
     */
    private boolean isLoading;
    private SearchPresenter presenter;
    private FragmentActivity activity;
    private ProductAdapter productAdapter;
    private List<Products> products = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    @Override
    public void attachPresenter(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String error) {
        SnackbarUtils.show(activity, rvSearch, error);
    }

    @Override
    public void showServerError() {
        SnackbarUtils.show(activity, rvSearch, activity.getResources().getString(R.string.serverErorr));
    }

    @Override
    public void showContent() {
        imgClear.setVisibility(View.VISIBLE);
        Loading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        imgClear.setVisibility(View.GONE);
        Loading.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.imgClear)
    void imgClear() {
        edt_search.setText("");
        imgClear.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initViews() {
        setupRecyclerView();
    }

    @Override
    public void injectDependencies() {
        // Field injection must come first, because the remote source is built from the injected
        // apiInterface. The presenter's constructor also calls attachPresenter, so presenter is
        // set to the same object twice.
        App.getInstance().getComponent().inject(this);
        SearchRemoteSourceImpl remoteSource = SearchRemoteSourceImpl.getInstance(apiInterface);
        presenter = new SearchPresenterImpl(this, remoteSource);
    }

    @Override
    public void detachPresenter() {
        presenter.detach();
    }

    @Override
    public void onProductsLoaded(Category category) {


        // lastPage is refreshed only when the response has pagination data; otherwise the previous
        // value stays.
        if (category.getResults() != null && category.getResults().getPaginate_for_products() != null) {
            lastPage = category.getResults().getPaginate_for_products().getLast_page();
        }

        isPaging = false;

        // Page 1 replaces the list: results show the list, and an empty or missing product list
        // shows the empty state. Later pages append to both the local list and the adapter, and an
        // absent product list is ignored.
        if (currentPage == 1) {

            if (category.getResults() != null && category.getResults().getProducts() != null && category.getResults().getProducts().size() > 0) {
                showState(2);
                // The old list is cleared before products is pointed at the response's list, so
                // later pages are appended to that response list.
                products.clear();
                products = category.getResults().getProducts();
                productAdapter.setItems(products);
            } else
                showState(0);


        } else {
            if (category.getResults() != null && category.getResults().getProducts() != null) {
                products.addAll(category.getResults().getProducts());
                productAdapter.appendItems(category.getResults().getProducts());
            }
        }
        isPaging = false;

    }

    @Override
    public FragmentActivity onAttachActivity(Activity activity) {
        // The activity is kept for resources, the snackbar, the layout manager and navigation. The
        // cast means any Activity that is not a FragmentActivity throws ClassCastException.
        this.activity = (FragmentActivity) activity;

        return (FragmentActivity) activity;
    }

    private void onSearchTextChanged() {

        if (Objects.requireNonNull(edt_search.getText()).toString().length() > 0) {
            imgClear.setVisibility(View.VISIBLE);
        } else {
            imgClear.setVisibility(View.GONE);

        }
        // Each edit cancels the pending search first, so only the last edit before a one-second
        // pause sends a request. Example: typing "ab" and then "c" within a second posts, removes
        // and reposts searchRunnable, and a single request for "abc" goes out one second after the
        // c.
        handler.removeCallbacks(searchRunnable);

        // When the trimmed text has fewer than two characters, nothing is scheduled, so deleting
        // down to one character also drops the pending search.
        if (edt_search.getText().toString().trim().length() >= 2) {
            // a changed query starts again from the first page
            currentPage = 1;
            // search again once typing has paused for a second
            handler.postDelayed(searchRunnable, 1000);
            if (!isLoading) {

                isLoading = true;
                requestSearch();
            }
        }


    }

    @SuppressLint("CheckResult")
    private void setupRecyclerView() {


        layoutManager = new LinearLayoutManager(activity);
        rvSearch.setLayoutManager(layoutManager);
        productAdapter = new ProductAdapter(requestManager, currencyProvider, database);
        productAdapter.setListener(this);
        rvSearch.setAdapter(productAdapter);
        productAdapter.refreshAll(true);


        edt_search.addTextChangedListener(this);

        edt_search.setOnEditorActionListener(this);


        rvSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount, totalItemCount;

                visibleItemCount = layoutManager.getChildCount();

                totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // The end is reached when the first visible position plus the visible row count
                // covers the item count. firstVisibleItemPosition >= 0 rules out an empty list,
                // where it is -1. Example: 20 items, first visible 14 and 6 visible gives 14 + 6
                // >= 20, so the next page is requested.
                if (!isPaging && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                    // isPaging is set even when no page remains, so on the last page further
                    // scrolls do nothing until the next response reaches onProductsLoaded.
                    isPaging = true;

                    // Example: with lastPage 3, currentPage 2 moves to page 3 and is requested; at
                    // page 3 nothing is sent.
                    if (currentPage < lastPage) {
                        currentPage++;

                        requestSearch();
                    }
                }
            }
        });

    }


    /**
     * currentPage is read at call time, which is why callers reset or bump it before calling.
     */
    private void requestSearch() {

        // Sends the untrimmed text, the current page, the filter ids from currencyProvider, and the
        // fixed sort, order and range constants.
        presenter.search(new SearchRequest(Objects.requireNonNull(edt_search.getText()).toString(), Constants.searchSort, Constants.searchOrder,
                new SearchRequest.FilterParams(new Filters(currencyProvider.getFilterIds(), Constants.filterFrom, Constants.filterTo)), currentPage));


    }

    @Override
    public void afterTextChanged(Editable editable) {

        onSearchTextChanged();

    }

    @Override
    public void onItemClick(Products results) {
        // A null product opens the detail screen with id 0.
        PriceFormatter.hideKeyboard(edt_search);

        NavigationUtils.openActivity(activity, DetailProductActivity.class
                , false, results, results != null ? results.getId() : 0);

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        isLoading = true;
    }

    @Override
    public String getSearchTitle() {
        return strSearch;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Done and Search actions, or a hardware Enter key-down, count as finishing input. The
        // search itself is left to the text watcher.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || ((event != null)
                && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

            if (event == null || !event.isShiftPressed()) {
                // the user is done typing.


                PriceFormatter.hideKeyboard(edt_search);


                return true; // consume.
            }

        }
        return false; // pass on to other listeners.
    }

    /**
     * States: 0 is no results, 1 is no connection (only the title changes), and 2 is results.
     * empty_view is shown first and hidden again only for 2.
     */
    private void showState(int state) {

        empty_view.setVisibility(View.VISIBLE);
        switch (state) {

            case 0:
                rvSearch.setVisibility(View.GONE);
                empty_image.setImageDrawable(activity.getResources().getDrawable(R.drawable.empty));
                empty_title1.setText(activity.getResources().getString(R.string.searchEmpty));

                break;
            case 1:
                empty_title1.setText(activity.getResources().getString(R.string.nointernet));


                break;
            case 2:
                empty_view.setVisibility(View.GONE);
                rvSearch.setVisibility(View.VISIBLE);

                break;

        }


    }


}
