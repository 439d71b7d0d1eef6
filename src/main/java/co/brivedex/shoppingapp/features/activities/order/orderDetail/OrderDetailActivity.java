/*
 * Shows one order fetched by its id, which is read from the intent during injection. initViews
 * sets up the text views and the line adapter, and afterInitialize starts the request. A non-null
 * result fills the text views through format strings and passes the order's detail lines to the
 * adapter. A null result shows the server's message, a failed request shows a generic error, and
 * the progress view is visible while the request runs.
 */
package co.brivedex.shoppingapp.features.activities.order.orderDetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.Response;
import co.brivedex.shoppingapp.Models.order.Order;
import co.brivedex.shoppingapp.adapter.RateServiceAdapter;
import co.brivedex.shoppingapp.features.activities.BaseActivity.BaseActivity;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * One order, by the id in the "int" extra: its state, date, address, total and lines.
 */
public class OrderDetailActivity extends BaseActivity {

    @Inject
    ApiInterface apiInterface;
    @Inject
    CurrencyProvider currency;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private int orderId;
    private RateServiceAdapter adapter;
    private TextView txtStatus;
    private TextView txtDate;
    private TextView txtAddress;
    private TextView txtTotalPrice;
    private View progress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void injectDependencies() {
        App.getInstance().getComponent().inject(this);
        // A missing extra yields id 0, which is still sent to the server.
        orderId = getIntent().getIntExtra("int", 0);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.txtTitle)).setText(TextUtils.isEmpty(title) ? getString(R.string.orderDetail) : title);
        txtStatus = findViewById(R.id.txtStatus);
        txtDate = findViewById(R.id.txtDate);
        txtAddress = findViewById(R.id.txtAddress);
        txtTotalPrice = findViewById(R.id.txtTotalPrice);
        progress = findViewById(R.id.progress);

        RecyclerView rvDetails = findViewById(R.id.rvDetails);
        rvDetails.setLayoutManager(new LinearLayoutManager(this));
        // Created once here; each loaded order replaces its items through setItems.
        adapter = new RateServiceAdapter(currency);
        rvDetails.setAdapter(adapter);
    }

    @Override
    public void afterInitialize() {
        loadOrder();
    }

    private void loadOrder() {
        apiInterface.getOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<Order>>() {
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
                    protected void onSuccess(Response<Order> response) {
                        // Only the results field is checked, not the success value, so any
                        // response that carries an order is shown.
                        if (response.getResults() != null)
                            showOrder(response.getResults());
                        else
                            Toast.makeText(OrderDetailActivity.this, response.getUser_message() + "", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        Toast.makeText(OrderDetailActivity.this, getString(R.string.serverErorr), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFinished() {
                        progress.setVisibility(View.GONE);
                    }
                });
    }

    private void showOrder(Order order) {
        txtStatus.setText(getString(R.string.orderStatus, order.getId(), order.getStatus()));
        txtDate.setText(getString(R.string.orderDate, order.getCreated_at()));
        // A null address shows as "-"; the id, status and date go into their format strings as the
        // server returned them.
        txtAddress.setText(getString(R.string.orderAddress, order.getAddress() != null ? order.getAddress() : "-"));
        // The total is formatted by PriceFormatter, followed by a space and the currency unit, and
        // the result fills the orderTotal format.
        txtTotalPrice.setText(getString(R.string.orderTotal,
                PriceFormatter.formatPrice(order.getTotal_price()) + " " + currency.getCurrencyUnit()));
        adapter.setItems(order.getDetails());
    }

    @Override
    public void releasePresenter() {
        // Unlike dispose, clear cancels the pending request but leaves the composite usable, so a
        // request added afterwards would still run.
        disposables.clear();
    }
}
