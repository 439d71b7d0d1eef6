package co.brivedex.shoppingapp.features.activities.address.payment;

import android.util.Log;

import co.brivedex.shoppingapp.Models.BaseModel.DeliveryTimesResponse;
import co.brivedex.shoppingapp.Models.address.Address;
import co.brivedex.shoppingapp.Models.order.OrderCreate;
import co.brivedex.shoppingapp.Models.order.OrderStore;
import co.brivedex.shoppingapp.Models.order.PayOrder;
import co.brivedex.shoppingapp.data.order.OrderResponse;
import co.brivedex.shoppingapp.data.wallet.WalletResponse;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the payment screen's requests and reports loading, results and errors to a PaymentView. It
 * registers itself with the view during construction.
 */
public class PaymentPresenterImpl implements PaymentPresenter {

    private final PaymentView view;
    private final PaymentRepository repository;
    private final CompositeDisposable disposables;

    public PaymentPresenterImpl(PaymentView view, PaymentRepository repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new CompositeDisposable();
        this.view.setPresenter(this);
    }

    /**
     * Nothing is loaded here: once its views are ready the activity requests the addresses and
     * the wallet itself, and the delivery times when the time row is tapped.
     */
    @Override
    public void start() {

    }

    @Override
    public void getAddresses() {
        repository.getAddresses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Address>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onStarted() {
                        view.showLoading();
                    }

                    @Override
                    protected void onFinished() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(Address address) {
                        if (address.getSuccess() == 1)
                            view.onAddressesLoaded(address);
                        else
                            view.showToast(address.getUser_message());
                    }
                });
    }

    @Override
    public void getWallet(int marketId) {
        repository.getWallet(marketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WalletResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onStarted() {
                        view.showLoading();
                    }

                    @Override
                    protected void onFinished() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(WalletResponse walletResponse) {
                        if (walletResponse.getSuccess() == 1)
                            view.onWalletLoaded(walletResponse);
                        else
                            view.showToast(walletResponse.getUser_message());
                    }
                });
    }

    @Override
    public void getDeliveryTimes(int marketId) {
        repository.getDeliveryTimes(marketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DeliveryTimesResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onStarted() {
                        view.showLoading();
                    }

                    @Override
                    protected void onFinished() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(DeliveryTimesResponse deliveryTimesResponse) {
                        if (deliveryTimesResponse.getSuccess() == 1)
                            view.onDeliveryTimesLoaded(deliveryTimesResponse);
                        else
                            view.showToast(deliveryTimesResponse.getUser_message());
                    }
                });
    }

    @Override
    public void storeOrder(OrderStore orderStore) {
        repository.storeOrder(orderStore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderCreate>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onStarted() {
                        view.showLoading();
                    }

                    @Override
                    protected void onFinished() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(OrderCreate orderCreate) {
                        if (orderCreate.getSuccess() == 1)
                            view.onOrderCreated(orderCreate);
                        else
                            view.showToast(orderCreate.getUser_message());
                    }
                });
    }

    @Override
    public void payOrder(int orderId, PayOrder payOrder) {
        repository.payOrder(orderId, payOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onStarted() {
                        view.showLoading();
                    }

                    @Override
                    protected void onFinished() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(OrderResponse orderResponse) {
                        if (orderResponse.getSuccess() == 1)
                            view.onOrderResult(orderResponse);
                        else
                            view.showToast(orderResponse.getUser_message());
                    }
                });
    }
}
