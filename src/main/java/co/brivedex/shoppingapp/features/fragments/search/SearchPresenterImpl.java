/*
 * Runs product searches for the search view and maps each outcome to view calls. The constructor
 * attaches itself to the view. search subscribes to the remote source on the io scheduler and
 * delivers on the Android main thread, with every subscription held in one CompositeDisposable
 * that detach disposes.
 */
package co.brivedex.shoppingapp.features.fragments.search;

import android.util.Log;

import co.brivedex.shoppingapp.Models.BaseModel.SearchRequest;
import co.brivedex.shoppingapp.Models.category.Category;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;

public class SearchPresenterImpl implements SearchPresenter {

    private final SearchView2 view;
    private final SearchRemoteSource remoteSource;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public SearchPresenterImpl(SearchView2 view, SearchRemoteSource remoteSource) {
        this.view = view;
        this.remoteSource = remoteSource;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        view.attachPresenter(this);
    }

    @Override
    public void detach() {
        disposables.dispose();
    }

    @Override
    public void search(SearchRequest searchRequest) {
        // Each call starts an independent request and earlier ones are not cancelled, so responses
        // for different pages or queries reach the view in the order they arrive.
        remoteSource.searchProducts(searchRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Category>() {
                    @Override
                    protected void onFinished() {
                        view.showContent();
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        view.showServerError();
                        Log.d("onError", ": " + throwable.getMessage());
                    }

                    @Override
                    protected void onStarted() {
                        view.showLoading();
                    }

                    @Override
                    protected void onSuccess(Category category) {
                        // Only a success flag of 1 passes the result on. Otherwise the server's
                        // user message is shown, where + "" turns null into "null".
                        if (category.getSuccess() == 1)
                            view.onProductsLoaded(category);
                        else
                            view.showError(category.getUser_message() + "");
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }
                });
    }
}
