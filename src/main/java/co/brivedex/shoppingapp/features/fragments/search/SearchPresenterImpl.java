package co.brivedex.shoppingapp.features.fragments.search;

import android.util.Log;

import co.brivedex.shoppingapp.Models.BaseModel.SearchRequest;
import co.brivedex.shoppingapp.Models.category.Category;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;

/**
 * Runs searches and reports loading, results and errors to a SearchView2. It registers itself with
 * the view during construction.
 */
public class SearchPresenterImpl implements SearchPresenter {

    private final SearchView2 view;
    private final SearchRemoteSource remoteSource;
    private final i.b.a0.b disposables;

    public SearchPresenterImpl(SearchView2 view, SearchRemoteSource remoteSource) {
        this.view = view;
        this.remoteSource = remoteSource;
        this.disposables = new i.b.a0.b();
        view.attachPresenter(this);
    }

    @Override
    public void detach() {
        disposables.d();
    }

    @Override
    public void search(SearchRequest searchRequest) {
        // Each call starts a new subscription. Earlier ones are not cancelled here, so several
        // pages or queries can be in flight at once.
        remoteSource.searchProducts(searchRequest)
                .subscribeOn(i.b.h0.a.b())
                .observeOn(i.b.z.b.a.a())
                .subscribe(new BaseObserver<Category>() {
                    @Override
                    protected void onFinished() {
                        // Runs after the result or the failure handler, so showContent ends the
                        // loading state either way.
                        view.showContent();
                    }

                    @Override
                    protected void onFailed(Throwable throwable) {
                        view.showServerError();
                        Log.d("onError", ": " + throwable.getMessage());
                    }

                    @Override
                    protected void onStarted() {
                        view.showLoading();
                    }

                    @Override
                    protected void onResult(Category category) {
                        // Only a success value of 1 reaches onProductsLoaded. Otherwise a null
                        // user message is shown as "null".
                        if (category.getSuccess() == 1)
                            view.onProductsLoaded(category);
                        else
                            view.showError(category.getUser_message() + "");
                    }

                    // The subscription is added to the container that detach() works on.
                    @Override
                    public void onSubscribe(i.b.a0.c_2 disposable) {
                        disposables.c(disposable);
                    }
                });
    }
}
