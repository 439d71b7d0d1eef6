/*
 * Forwards search requests to ApiInterface.getProductGroupAdvanceSearch through one shared
 * instance.
 */
package co.brivedex.shoppingapp.features.fragments.search;

import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.SearchRequest;
import co.brivedex.shoppingapp.Models.category.Category;

import io.reactivex.Observable;

public class SearchRemoteSourceImpl implements SearchRemoteSource {


    private static ApiInterface apiInterface;
    private static SearchRemoteSourceImpl instance;


    private SearchRemoteSourceImpl() {
    }


    public static SearchRemoteSourceImpl getInstance(ApiInterface api) {

        // Only the first call stores its api. Later calls return the existing instance and ignore
        // their argument.
        if (instance == null) {
            apiInterface = api;
            instance = new SearchRemoteSourceImpl();
        }
        return instance;
    }

    @Override
    public Observable<Category> searchProducts(SearchRequest request) {
        return apiInterface.getProductGroupAdvanceSearch(request);
    }
}
