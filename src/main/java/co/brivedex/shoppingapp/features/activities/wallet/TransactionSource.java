package co.brivedex.shoppingapp.features.activities.wallet;

import co.brivedex.shoppingapp.models.wallet.TransactionResponse;

import i.b.l_2;

public interface TransactionSource {
    l_2<TransactionResponse> getTransactions();

}
