package co.brivedex.shoppingapp.Models.product;

import co.brivedex.shoppingapp.Models.BaseModel.BaseResponse;

/**
 * The server's answer to toggling a product's bookmark: its new status.
 */
public class AddToFavResponse extends BaseResponse {

    Results results;

    public Results getResults() {
        return results;
    }

    /**
     * The product's favourite status (Constants.IS_FAVORITE when bookmarked).
     */
    public static class Results {

        int status;

        public int getStatus() {
            return status;
        }
    }
}
