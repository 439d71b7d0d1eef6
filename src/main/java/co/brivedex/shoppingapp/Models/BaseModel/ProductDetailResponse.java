package co.brivedex.shoppingapp.Models.BaseModel;

/**
 * The server's answer with one product in full.
 */
public class ProductDetailResponse extends BaseResponse {

    Results results;

    public Results getResults() {
        return results;
    }

    /**
     * The product.
     */
    public static class Results {

        Products product;

        public Products getProduct() {
            return product;
        }
    }
}
