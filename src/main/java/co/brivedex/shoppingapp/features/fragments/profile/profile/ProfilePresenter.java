/*
 * Loads the user's wallet for the profile screen and turns the outcome into view calls. The
 * constructor hands itself to the view. loadProfile fetches on the io scheduler and delivers on
 * the Android main thread, showing loading while the request runs and then either the profile or
 * an error. Every subscription is kept in one CompositeDisposable, so detach cancels any request
 * still in flight.
 */
package co.brivedex.shoppingapp.features.fragments.profile.profile;

import android.util.Log;

import co.brivedex.shoppingapp.data.wallet.WalletResponse;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;

public class ProfilePresenter implements ProfileContract {

    private final ProfileView view;
    private final ProfileRepository repository;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public ProfilePresenter(ProfileView view, ProfileRepository repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        view.attachPresenter(this);
    }



    @Override
    public void detach() {
        // After dispose, the CompositeDisposable disposes anything added later at once, so a
        // loadProfile call made after detach delivers nothing to the view.
        disposables.dispose();
    }

    @Override
    public void loadProfile() {
        repository.getWallet()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WalletResponse>() {
                    @Override
                    protected void onFinished() {
                        view.hideLoading();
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
                    protected void onSuccess(WalletResponse walletResponse) {
                        // A success flag of 1 means the body holds a profile. Any other value
                        // shows the server's user message as an error, where + "" turns a null
                        // message into the text "null".
                        if (walletResponse.getSuccess() == 1)
                        {
                            view.showProfile(walletResponse);
                        }
                        else
                        {
                            view.showError(walletResponse.getUser_message()+"");
                            Log.d("erorrrrr", walletResponse.getDeveloper_message() + "");

                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }
                });
    }


}
