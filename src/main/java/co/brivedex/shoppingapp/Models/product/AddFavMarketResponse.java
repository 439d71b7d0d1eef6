package co.brivedex.shoppingapp.Models.product;

import co.brivedex.shoppingapp.Models.BaseModel.BaseResponse;

/**
 * The server's answer to toggling a market as favourite: its new status.
 */
public class AddFavMarketResponse extends BaseResponse {

    Results results;

    public Results getResults() {
        return results;
    }

    /**
     * The market's favourite status (Constants.IS_FAVORITE when a favourite).
     */
    public static class Results {

        int status;

        public int getStatus() {
            return status;
        }
    }
}
