/*
 * Forwards the product detail screen's three requests unchanged to ApiInterface. getInstance keeps
 * the first ApiInterface it receives and returns the same instance afterwards; later arguments are
 * ignored.
 */
package co.brivedex.shoppingapp.features.fragments.detailProducts;

import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.ProductDetailResponse;
import co.brivedex.shoppingapp.Models.product.AddFavMarketResponse;
import co.brivedex.shoppingapp.Models.product.AddToFavResponse;

import io.reactivex.Observable;

/**
 * The requests the product detail screen makes: the detail and the two favourite toggles.
 */
public class ProductDetailRepository {
    private static ProductDetailRepository instance;
    /**
     * Static and assigned together with instance, so the two always come from the same first call.
     */
    private static ApiInterface apiInterface;

    private ProductDetailRepository() {
    }

    public static ProductDetailRepository getInstance(ApiInterface api) {
        if (instance == null) {
            // Stored only while instance is null, so a different api passed later has no effect.
            apiInterface = api;
            instance = new ProductDetailRepository();
        }

        return instance;
    }

    public Observable<ProductDetailResponse> getProductDetail(int productId) {
        return apiInterface.getProductDetail(productId);
    }

    public Observable<AddToFavResponse> addToFavorites(int productId) {
        return apiInterface.addToFavorites(productId);
    }

    public Observable<AddFavMarketResponse> addToFavMarket(int marketId) {
        return apiInterface.addToFavMarket(marketId);
    }
}
