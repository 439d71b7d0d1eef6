/*
 * Fetches transactions through a TransactionSource off the main thread and reports the result to a
 * WalletView on the main thread. Every subscription is collected in one CompositeDisposable, so
 * dispose cancels requests still in flight.
 */
package co.brivedex.shoppingapp.features.activities.wallet;

import android.util.Log;

import co.brivedex.shoppingapp.models.wallet.TransactionResponse;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;

public class WalletPresenterImpl implements WalletPresenter {
    private final WalletView view;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final TransactionSource repository;

    public WalletPresenterImpl(WalletView view, TransactionSource repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // Registers itself with the view, so the view's presenter field points at this instance as
        // soon as construction ends.
        this.view.setPresenter(this);
    }

    @Override
    public void dispose() {
        // After this, RxJava's CompositeDisposable disposes any disposable added later at once, so
        // a subsequent loadTransactions is cancelled immediately.
        disposables.dispose();
    }

    @Override
    public void onResume() {

    }


    @Override
    public void loadTransactions() {
        repository.getTransactions()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TransactionResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }

                    @Override
                    protected void onStarted() {
                        // Turning the loading spinner on and off is tied to BaseObserver's start
                        // and finish hooks.
                        view.showLoading();
                    }

                    @Override
                    protected void onFinished() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        view.onLoadFailed();
                        Log.i("onError", ": " + throwable.getMessage());

                    }

                    @Override
                    protected void onSuccess(TransactionResponse t) {
                        // A response counts as loaded only when its success flag is 1; otherwise
                        // the user message is shown, and concatenation with an empty string turns
                        // a null message into the text null.
                        if (t.getSuccess() == 1) {
                            view.onTransactionsLoaded(t);
                        } else {
                            view.showError("" + t.getUser_message());
                            Log.d("erorrrrr", t.getDeveloper_message() + "");
                        }
                    }
                });
    }


}
