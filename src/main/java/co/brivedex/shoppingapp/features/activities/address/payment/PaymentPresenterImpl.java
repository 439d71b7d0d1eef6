package co.brivedex.shoppingapp.features.activities.address.payment;

import android.util.Log;

import co.brivedex.shoppingapp.Models.BaseModel.BaseResponse;
import co.brivedex.shoppingapp.Models.order.OrderStore;
import co.brivedex.shoppingapp.Models.order.PayOrder;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;

import io.reactivex.Observable;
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
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PaymentPresenterImpl(PaymentView view, PaymentRepository repository) {
        this.view = view;
        this.repository = repository;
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
        request(repository.getAddresses(), view::onAddressesLoaded);
    }

    @Override
    public void getWallet(int marketId) {
        request(repository.getWallet(marketId), view::onWalletLoaded);
    }

    @Override
    public void getDeliveryTimes(int marketId) {
        request(repository.getDeliveryTimes(marketId), view::onDeliveryTimesLoaded);
    }

    @Override
    public void storeOrder(OrderStore orderStore) {
        request(repository.storeOrder(orderStore), view::onOrderCreated);
    }

    @Override
    public void payOrder(int orderId, PayOrder payOrder) {
        request(repository.payOrder(orderId, payOrder), view::onOrderResult);
    }

    /**
     * Shows the loading overlay while the request runs; success 1 goes to onLoaded, any other
     * success shows the server's message.
     */
    private <T extends BaseResponse> void request(Observable<T> call, Loaded<T> onLoaded) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Each request ends with dispose, when the screen closes.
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
                    protected void onSuccess(T response) {
                        if (response.getSuccess() == 1)
                            onLoaded.onLoaded(response);
                        else
                            view.showToast(response.getUser_message());
                    }
                });
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    private interface Loaded<T> {
        void onLoaded(T response);
    }
}
