/*
 * Callbacks that the payment presenter calls on the main thread. They cover the loading and error
 * state and one result method per request, and a result method is reached only when the response's
 * success value is 1.
 */
package co.brivedex.shoppingapp.features.activities.address.payment;

import co.brivedex.shoppingapp.Models.BaseModel.DeliveryTimesResponse;
import co.brivedex.shoppingapp.Models.address.Address;
import co.brivedex.shoppingapp.Models.order.OrderCreate;
import co.brivedex.shoppingapp.data.order.OrderResponse;
import co.brivedex.shoppingapp.data.wallet.WalletResponse;

/**
 * The payment screen as PaymentPresenterImpl drives it.
 */
public interface PaymentView {
    void setPresenter(PaymentPresenter presenter);

    void showLoading();

    void hideLoading();

    void showServerError();

    /**
     * Receives the server's user message when a response arrives with a success value other than
     * 1.
     */
    void showToast(String text);

    void onWalletLoaded(WalletResponse walletResponse);

    void onDeliveryTimesLoaded(DeliveryTimesResponse deliveryTimesResponse);

    void onAddressesLoaded(Address address);

    void onOrderCreated(OrderCreate orderCreate);

    void onOrderResult(OrderResponse orderResponse);
}
