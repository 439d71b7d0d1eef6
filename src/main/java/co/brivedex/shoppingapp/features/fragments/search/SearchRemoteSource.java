package co.brivedex.shoppingapp.features.fragments.search;

import co.brivedex.shoppingapp.Models.BaseModel.SearchRequest;
import co.brivedex.shoppingapp.Models.category.Category;

import i.b.l_2;

public interface SearchRemoteSource {

    /**
     * Runs one search request; the request carries the page number to fetch.
     */
    l_2<Category> searchProducts(SearchRequest request);
}
