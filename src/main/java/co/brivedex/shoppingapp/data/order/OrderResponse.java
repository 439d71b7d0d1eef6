package co.brivedex.shoppingapp.data.order;

import co.brivedex.shoppingapp.Models.BaseModel.BaseResponse;

/**
 * The server's answer to a payment request: for online payment, the page to pay on.
 */
public class OrderResponse extends BaseResponse {

    Results results;

    public Results getResults() {
        return results;
    }

    /**
     * The payment page's URL, null when nothing is paid online.
     */
    public static class Results {

        String paymentUrl;

        public String getPaymentUrl() {
            return paymentUrl;
        }
    }
}
