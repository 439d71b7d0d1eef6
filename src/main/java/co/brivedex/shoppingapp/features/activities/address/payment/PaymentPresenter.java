package co.brivedex.shoppingapp.features.activities.address.payment;

import co.brivedex.shoppingapp.Models.order.OrderStore;
import co.brivedex.shoppingapp.Models.order.PayOrder;

/**
 * Loads what the payment screen shows and sends its order and payment.
 */
public interface PaymentPresenter {
    void start();

    void getAddresses();

    void getWallet(int marketId);

    void getDeliveryTimes(int marketId);

    void storeOrder(OrderStore orderStore);

    void payOrder(int orderId, PayOrder payOrder);

    void dispose();
}
