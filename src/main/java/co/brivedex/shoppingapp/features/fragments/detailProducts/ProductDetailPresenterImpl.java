package co.brivedex.shoppingapp.features.fragments.detailProducts;

import android.util.Log;

import co.brivedex.shoppingapp.Models.BaseModel.ProductDetailResponse;
import co.brivedex.shoppingapp.Models.product.AddFavMarketResponse;
import co.brivedex.shoppingapp.Models.product.AddToFavResponse;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;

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
    private final CompositeDisposable disposables;

    public ProductDetailPresenterImpl(ProductView view, ProductDetailRepository repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new CompositeDisposable();
        this.view.setPresenter(this);
    }

    @Override
    public void loadProductDetail(int productId) {
        repository.getProductDetail(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onStarted() {
                        view.showLoading();
                    }

                    @Override
                    protected void onFinished() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.onServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(ProductDetailResponse response) {
                        if (response.getSuccess() == 1)
                            view.onProductLoaded(response);
                        else
                            view.showMessage(response.getUser_message());
                    }
                });
    }

    @Override
    public void addToFavorites(int productId) {
        repository.addToFavorites(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddToFavResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onStarted() {
                        view.showSubmitLoading();
                    }

                    @Override
                    protected void onFinished() {
                        view.hideSubmitLoading();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.onServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(AddToFavResponse response) {
                        if (response.getSuccess() == 1)
                            view.onFavoriteResult(response);
                        else
                            view.showMessage(response.getUser_message());
                    }
                });
    }

    @Override
    public void addToFavMarket(int marketId) {
        repository.addToFavMarket(marketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddFavMarketResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onStarted() {
                        view.showMarketLoading();
                    }

                    @Override
                    protected void onFinished() {
                        view.hideMarketLoading();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.onServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(AddFavMarketResponse response) {
                        if (response.getSuccess() == 1)
                            view.onMarketFavoriteResult(response);
                        else
                            view.showMessage(response.getUser_message());
                    }
                });
    }
}
