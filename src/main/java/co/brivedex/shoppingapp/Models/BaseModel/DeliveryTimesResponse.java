package co.brivedex.shoppingapp.Models.BaseModel;

/**
 * The server's answer with a market and the delivery times it offers.
 */
public class DeliveryTimesResponse extends BaseResponse {

    Results results;

    public Results getResults() {
        return results;
    }

    /**
     * The market whose delivery_times are offered.
     */
    public static class Results {

        Markets market;

        public Markets getMarket() {
            return market;
        }
    }
}
