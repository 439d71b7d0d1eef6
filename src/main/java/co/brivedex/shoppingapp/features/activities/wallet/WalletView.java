/*
 * Callbacks for the wallet screen: loading state, an error message, a failed load and the loaded
 * transactions.
 */
package co.brivedex.shoppingapp.features.activities.wallet;

import co.brivedex.shoppingapp.models.wallet.TransactionResponse;

/**
 * The wallet screen as WalletPresenterImpl drives it.
 */
public interface WalletView {
    void setPresenter(WalletPresenter presenter);

    void showLoading();

    void hideLoading();

    void showError(String message);

    void onLoadFailed();

    void onTransactionsLoaded(TransactionResponse response);
}
