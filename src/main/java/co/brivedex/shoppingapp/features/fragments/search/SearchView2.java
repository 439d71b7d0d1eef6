/*
 * Callbacks SearchPresenterImpl makes on the search screen, with results delivered as a Category.
 */
package co.brivedex.shoppingapp.features.fragments.search;

import co.brivedex.shoppingapp.Models.category.Category;

/**
 * The search screen as SearchPresenterImpl drives it.
 */
public interface SearchView2 {
    void attachPresenter(SearchPresenter presenter);

    void showLoading();

    void showContent();

    /**
     * error carries text to show directly, unlike showServerError.
     */
    void showError(String error);

    void showServerError();

    void onProductsLoaded(Category category);
}
