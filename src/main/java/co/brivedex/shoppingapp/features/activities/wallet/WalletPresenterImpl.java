package co.brivedex.shoppingapp.features.activities.wallet;

import android.util.Log;

import co.brivedex.shoppingapp.models.wallet.TransactionResponse;
import co.brivedex.shoppingapp.utils.base.BaseObserver;

public class WalletPresenterImpl implements WalletPresenter {
    private final WalletView view;
    private final i.b.a0.b disposables;
    private final TransactionSource repository;

    public WalletPresenterImpl(WalletView view, TransactionSource repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new i.b.a0.b();
        this.view.setPresenter(this);
    }

    @Override
    public void dispose() {
        disposables.d();
    }

    @Override
    public void onResume() {

    }


    @Override
    public void loadTransactions() {
        repository.getTransactions()
                .subscribeOn(i.b.h0.a.b())
                .observeOn(i.b.z.b.a.a())
                .subscribe(new BaseObserver<TransactionResponse>() {
                    @Override
                    public void onSubscribe(i.b.a0.c_2 disposable) {
                        disposables.c(disposable);
                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        view.onLoadFailed();
                        Log.i("onError", ": " + throwable.getMessage());

                    }

                    @Override
                    protected void onSuccess(TransactionResponse t) {
                        if (t.getSuccess() == 1) {
                            view.onTransactionsLoaded(t);
                        } else {
                            view.showError("" + t.getUser_message());
                            Log.d("erorrrrr", t.getDeveloper_message());
                        }
                    }
                });
    }


}
