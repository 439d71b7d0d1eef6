package co.brivedex.shoppingapp.Models.order;

import co.brivedex.shoppingapp.Models.BaseModel.BaseResponse;

/**
 * The server's answer to storing an order: the order it created.
 */
public class OrderCreate extends BaseResponse {

    Results results;

    public Results getResults() {
        return results;
    }

    /**
     * The created order.
     */
    public static class Results {

        Order order;

        public Order getOrder() {
            return order;
        }
    }
}
