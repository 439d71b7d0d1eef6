package co.brivedex.shoppingapp.features.fragments.detailProducts;

/**
 * Loads a product's detail and toggles the product and market favourites.
 */
public interface ProductDetailPresenter {
    void loadProductDetail(int productId);

    void addToFavorites(int productId);

    void addToFavMarket(int marketId);

    /** Drops the requests still running, so none reaches a closed screen. */
    void dispose();
}
