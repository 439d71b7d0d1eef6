package co.brivedex.shoppingapp.features.fragments.search;

import co.brivedex.shoppingapp.Models.BaseModel.SearchRequest;

/**
 * Runs product searches for a SearchView2.
 */
public interface SearchPresenter {
    void search(SearchRequest searchRequest);

    void detach();
}
