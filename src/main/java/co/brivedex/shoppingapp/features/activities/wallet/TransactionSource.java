/*
 * Contract for anything that supplies the wallet's transaction response as an Observable.
 */
package co.brivedex.shoppingapp.features.activities.wallet;

import co.brivedex.shoppingapp.models.wallet.TransactionResponse;

import io.reactivex.Observable;

public interface TransactionSource {
    Observable<TransactionResponse> getTransactions();

}
