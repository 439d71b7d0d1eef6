/*
 * Holds one shared TransactionRepository that forwards transaction requests to the API interface
 * it was first created with.
 */
package co.brivedex.shoppingapp.features.activities.wallet;

import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.models.wallet.TransactionResponse;

import io.reactivex.Observable;

public class TransactionRepository implements TransactionSource {
    private static TransactionRepository instance;
    private static ApiInterface apiInterface;

    private TransactionRepository() {
    }

    public static TransactionRepository getInstance(ApiInterface api) {
        if (instance == null) {
            // Only the first call stores its api; later calls return the existing instance and
            // ignore their argument.
            apiInterface = api;
            instance = new TransactionRepository();
        }

        return instance;
    }

    @Override
    public Observable<TransactionResponse> getTransactions() {
        return apiInterface.getTransactions();
    }

}
