/*
 * Wallet presenter contract: the BasePresenter lifecycle plus a request to load transactions.
 */
package co.brivedex.shoppingapp.features.activities.wallet;

import co.brivedex.shoppingapp.utils.base.BasePresenter;

public interface WalletPresenter extends BasePresenter {
    void loadTransactions();
}
