/*
 * Declares the single call that fetches product search results as an Observable.
 */
package co.brivedex.shoppingapp.features.fragments.search;

import co.brivedex.shoppingapp.Models.BaseModel.SearchRequest;
import co.brivedex.shoppingapp.Models.category.Category;

import io.reactivex.Observable;

public interface SearchRemoteSource {

    Observable<Category> searchProducts(SearchRequest request);
}
