/*
 * Runs the startup version and authorization check and turns its reply into at most one navigation
 * callback on SplashView, or a message, or nothing. requestVersionCheck shows the loader and sends
 * the request on the io scheduler, resubscribing up to Constants.RETRY_COUNT times on error. It
 * delivers the outcome on the main thread to an anonymous BaseObserver. Each subscription is added
 * to a CompositeDisposable in onSubscribe, so calling stop() when the view is torn down keeps a
 * late reply from reaching that view.
 */
package co.brivedex.shoppingapp.features.activities.enterPorcess.splashScreen;

import android.util.Log;

import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.CheckVersionAuthorizationModel.CheckVersionAuthorizationResponse;
import co.brivedex.shoppingapp.Models.CheckVersionAuthorizationModel.VersionAuthorizationUtils;
import co.brivedex.shoppingapp.utils.constants.Constants;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;

class SplashPresenter {
    private final ApiInterface api;
    private final SplashView view;
    /**
     * Receives the server settings from every successful reply that carries results.
     */
    private final CurrencyProvider tokenStorage;

    /**
     * Collects the subscription of each requestVersionCheck call; clear() in stop() disposes them
     * but keeps the container usable for a later request.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    SplashPresenter(ApiInterface api,
                    SplashView view,
                    CurrencyProvider tokenStorage) {

        this.api = api;
        this.view = view;
        this.tokenStorage = tokenStorage;

        disposables = new io.reactivex.disposables.CompositeDisposable();
    }


    /**
     * Both the failure and the success path hide the loader before any other view call, so the
     * view never navigates with the progress bar still showing.
     */
    void requestVersionCheck() {
        view.showLoading();

        // With a retry count of 3, a request that fails every time is sent four times before
        // onFailure runs.
        api.checkVersionAuthorization()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retry(Constants.RETRY_COUNT)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CheckVersionAuthorizationResponse>() {

                    @Override
                    protected void onFailure(Throwable e) {
                        view.hideLoading();
                        // Throwable.getMessage may be null; the view alone decides where to go
                        // after a failure.
                        view.onCheckFailed(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(CheckVersionAuthorizationResponse response) {
                        view.hideLoading();
                        // A null response hides the loader and makes no further view call.
                        if (response != null) {

                            // A success value of 0 only shows the server's user message; no
                            // navigation callback is made for this reply.
                            if (response.getSuccess() == 0) {
                                view.showMessage(response.getUser_message());

                            } else {
                                if (response.getResults() != null) {
                                    // Settings are stored before the token check, so they are kept
                                    // even when the reply then ends in onUnauthorized.
                                    tokenStorage.setSettings(response.getResults().getSettings());

                                    // An invalid token ends here, so the update check below does
                                    // not call the view a second time.
                                    if (VersionAuthorizationUtils.isInvalidToken(response.getResults().getIs_invalid_firebase_token())) {
                                        view.onUnauthorized();
                                        return;
                                    }

                                    // If update or its android part is missing, this reply makes
                                    // no navigation callback.
                                    if (response.getResults().getUpdate() != null) {
                                        if (response.getResults().getUpdate().getAndroid() != null) {
                                            // last_version must be a non-empty string that
                                            // Integer.parseInt accepts; the helper's verdict on
                                            // that number leads to onUpdateRequired, and otherwise
                                            // the login flag picks between onAuthorized and
                                            // onUnauthorized.
                                            if (response.getResults().getUpdate().getAndroid().getLast_version() != null && !response.getResults().getUpdate().getAndroid().getLast_version().equals("") && VersionAuthorizationUtils.isNewerVersion(Integer.parseInt(response.getResults().getUpdate().getAndroid().getLast_version()))) {
                                                view.onUpdateRequired(response.getResults());
                                            } else {
                                                if (VersionAuthorizationUtils.isUserLoggedIn(response.getResults().getUser_login()))
                                                    view.onAuthorized();
                                                else
                                                    view.onUnauthorized();
                                            }

                                        }
                                    }

                                    Log.d("getUser_login", ": " + response.getResults().getUser_login());

                                }
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        // Registering here lets stop() dispose a request that is still retrying or
                        // waiting for its reply.
                        disposables.add(d);
                    }

                    @Override
                    protected void onStarted() {

                    }

                    @Override
                    protected void onFinished() {

                    }
                });
    }

    void stop() {
        // clear() disposes every held subscription, so a pending reply triggers no view callback;
        // unlike dispose(), it leaves the container open for a new requestVersionCheck.
        disposables.clear();
    }
}
