/*
 * Lists the user's orders, fetched once the screen is initialized. Each order becomes one
 * formatted text row in a string adapter, and an empty label shows when there are none. Two
 * parallel lists are kept: orders holds the fetched objects and rows holds their texts at the same
 * indexes. A tap maps the row text back to its order, whose id opens the detail screen. A null
 * result counts as an empty list, and a failed request shows a generic error.
 */
package co.brivedex.shoppingapp.features.activities.order.orderList;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.Response;
import co.brivedex.shoppingapp.Models.order.Order;
import co.brivedex.shoppingapp.adapter.SelectTimeAdapter;
import co.brivedex.shoppingapp.features.activities.BaseActivity.BaseActivity;
import co.brivedex.shoppingapp.features.activities.order.orderDetail.OrderDetailActivity;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.utils.navigation.NavigationUtils;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The user's orders, one text row each; tapping a row opens that order's detail.
 */
public class OrderListActivity extends BaseActivity implements SelectTimeAdapter.ItemSelectionListener {

    @Inject
    ApiInterface apiInterface;
    @Inject
    CurrencyProvider currency;

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * It is replaced, not appended to, on each load, and must stay the same length and order as
     * rows.
     */
    private List<Order> orders = new ArrayList<>();
    private List<String> rows = new ArrayList<>();
    private SelectTimeAdapter adapter;
    private View progress;
    private View txtEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void injectDependencies() {
        App.getInstance().getComponent().inject(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        progress = findViewById(R.id.progress);
        txtEmpty = findViewById(R.id.txtEmpty);

        RecyclerView rvOrders = findViewById(R.id.rvOrders);
        rvOrders.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectTimeAdapter(this);
        adapter.setListener(this);
        adapter.setSelectedItem("");
        rvOrders.setAdapter(adapter);
    }

    @Override
    public void afterInitialize() {
        loadOrders();
    }

    private void loadOrders() {
        apiInterface.getOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<Order>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onStarted() {
                        progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onSuccess(Response<List<Order>> response) {
                        // The success value is not checked; a null results field becomes an empty
                        // list, which shows the empty label.
                        showOrders(response.getResults() != null ? response.getResults() : new ArrayList<>());
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        Toast.makeText(OrderListActivity.this, getString(R.string.serverErorr), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFinished() {
                        progress.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Each row names the order's id, so rows[i] is the row of orders[i] and no two rows are equal.
     */
    private void showOrders(List<Order> list) {
        orders = list;
        // Both lists are rebuilt in the same loop, so index i of each refers to the same order.
        rows = new ArrayList<>();
        for (Order order : list) {
            rows.add(getString(R.string.orderRow, order.getId(), order.getStatus(), order.getCreated_at(),
                    PriceFormatter.formatPrice(order.getTotal_price()) + " " + currency.getCurrencyUnit()));
        }
        adapter.setItems(rows);
        // The label follows the fetched list, so a load returning orders hides a label shown
        // earlier.
        txtEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClicked(String selectedItem) {
        // The clicked text must be one of the current rows; its position is also the order's
        // position in orders. For example, with rows for orders 12 and 15, tapping the second row
        // gives index 1 and order 15.
        Order order = orders.get(rows.indexOf(selectedItem));
        // The order's id is passed on to the detail screen, which reads its id from the "int"
        // extra.
        NavigationUtils.startActivityWithId(this, OrderDetailActivity.class, false, order.getId(), "");
    }

    @Override
    public void onSelectedClicked() {
    }

    @Override
    public void releasePresenter() {
        // clear cancels a pending request but keeps the composite usable for later ones.
        disposables.clear();
    }
}
