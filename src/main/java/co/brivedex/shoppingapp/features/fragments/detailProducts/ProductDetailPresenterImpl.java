/*
 * Runs the product detail screen's network calls and reports their progress and results to a
 * ProductView. Each public method picks a repository Observable, a show and hide pair and a result
 * callback, then hands them to request. request subscribes on the io scheduler and delivers on the
 * main thread. Every subscription joins one CompositeDisposable, so dispose ends all of them at
 * once. The constructor registers the presenter with the view, so the view can call it as soon as
 * it exists.
 */
package co.brivedex.shoppingapp.features.fragments.detailProducts;

import android.util.Log;

import co.brivedex.shoppingapp.Models.BaseModel.BaseResponse;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the product detail screen's requests and reports loading, results and errors to a
 * ProductView. It registers itself with the view during construction.
 */
public class ProductDetailPresenterImpl implements ProductDetailPresenter {

    private final ProductView view;
    private final ProductDetailRepository repository;
    /**
     * Once disposed, a CompositeDisposable also disposes anything added later, so a request
     * started after dispose never reaches the view.
     */
    private final CompositeDisposable disposables;

    public ProductDetailPresenterImpl(ProductView view, ProductDetailRepository repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new CompositeDisposable();
        // this escapes before the constructor returns, but every field has been assigned above.
        this.view.setPresenter(this);
    }

    @Override
    public void dispose() {
        // dispose rather than clear makes it final: this presenter cannot run requests afterwards.
        disposables.dispose();
    }

    @Override
    public void loadProductDetail(int productId) {
        // Each request has its own spinner pair, so the page, favourite and market loaders show
        // independently.
        request(repository.getProductDetail(productId), view::showLoading, view::hideLoading, view::onProductLoaded);
    }

    @Override
    public void addToFavorites(int productId) {
        request(repository.addToFavorites(productId), view::showSubmitLoading, view::hideSubmitLoading, view::onFavoriteResult);
    }

    @Override
    public void addToFavMarket(int marketId) {
        request(repository.addToFavMarket(marketId), view::showMarketLoading, view::hideMarketLoading, view::onMarketFavoriteResult);
    }

    /**
     * Runs showLoading and hideLoading around the request; success 1 goes to onLoaded, any other
     * success shows the server's message.
     */
    private <T extends BaseResponse> void request(Observable<T> call, Runnable showLoading, Runnable hideLoading, Loaded<T> onLoaded) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Storing the subscription is what lets dispose cancel a request still
                        // running.
                        disposables.add(d);
                    }

                    @Override
                    protected void onStarted() {
                        showLoading.run();
                    }

                    @Override
                    protected void onFinished() {
                        hideLoading.run();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // Every failure, network or parsing, reaches the view as the same generic
                        // server error. The message is only logged.
                        view.onServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(T response) {
                        // The result callback runs only for success 1; the server's user message
                        // is shown for every other value.
                        if (response.getSuccess() == 1)
                            onLoaded.onLoaded(response);
                        else
                            view.showMessage(response.getUser_message());
                    }
                });
    }

    /**
     * Keeps the response type T, so each view method receives its own response class without a
     * cast.
     */
    private interface Loaded<T> {
        void onLoaded(T response);
    }
}
