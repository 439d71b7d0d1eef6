/*
 * Callbacks that ProductDetailPresenterImpl makes on the main thread. Each request uses one show
 * and hide pair and one result method, which is called only when success is 1.
 */
package co.brivedex.shoppingapp.features.fragments.detailProducts;

import co.brivedex.shoppingapp.Models.BaseModel.ProductDetailResponse;
import co.brivedex.shoppingapp.Models.product.AddFavMarketResponse;
import co.brivedex.shoppingapp.Models.product.AddToFavResponse;

/**
 * The product detail screen as ProductDetailPresenterImpl drives it.
 */
public interface ProductView {
    /**
     * Called from the presenter's constructor, before any request starts.
     */
    void setPresenter(ProductDetailPresenter presenter);

    void showLoading();

    void hideLoading();

    void showSubmitLoading();

    void hideSubmitLoading();

    void showMarketLoading();

    void hideMarketLoading();

    /**
     * Called for any failed request, whichever spinner it used.
     */
    void onServerError();

    void showMessage(String message);

    void onProductLoaded(ProductDetailResponse response);

    void onFavoriteResult(AddToFavResponse response);

    void onMarketFavoriteResult(AddFavMarketResponse response);
}
