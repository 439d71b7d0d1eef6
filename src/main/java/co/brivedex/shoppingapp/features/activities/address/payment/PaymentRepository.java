/*
 * Keeps one shared instance whose methods pass each payment-screen request straight to the API
 * interface and return the observable it gives, leaving threading and subscription to the caller.
 * The interface sits in a static field that is set at the same moment as the instance.
 */
package co.brivedex.shoppingapp.features.activities.address.payment;

import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.DeliveryTimesResponse;
import co.brivedex.shoppingapp.Models.address.Address;
import co.brivedex.shoppingapp.Models.order.OrderCreate;
import co.brivedex.shoppingapp.Models.order.OrderStore;
import co.brivedex.shoppingapp.Models.order.PayOrder;
import co.brivedex.shoppingapp.data.order.OrderResponse;
import co.brivedex.shoppingapp.data.wallet.WalletResponse;

import io.reactivex.Observable;

/**
 * The requests the payment screen makes: addresses, wallet, delivery times, order and payment.
 */
public class PaymentRepository {
    private static PaymentRepository instance;
    /**
     * It is static and stays null until getInstance first runs, so every request method depends on
     * that call having happened.
     */
    private static ApiInterface apiInterface;

    private PaymentRepository() {
    }

    /**
     * Only the first call stores the interface it is given; later calls return the existing
     * instance and ignore their argument.
     */
    public static PaymentRepository getInstance(ApiInterface api) {
        if (instance == null) {
            apiInterface = api;
            instance = new PaymentRepository();
        }

        return instance;
    }

    public Observable<Address> getAddresses() {
        return apiInterface.getAddresses();
    }

    public Observable<WalletResponse> getWallet(int marketId) {
        return apiInterface.getWallet(marketId);
    }

    public Observable<DeliveryTimesResponse> getDeliveryTimes(int marketId) {
        return apiInterface.getDeliveryTimes(marketId);
    }

    public Observable<OrderCreate> storeOrder(OrderStore orderStore) {
        return apiInterface.storeOrder(orderStore);
    }

    public Observable<OrderResponse> payOrder(int orderId, PayOrder payOrder) {
        return apiInterface.payOrder(orderId, payOrder);
    }
}
