package co.brivedex.shoppingapp.features.fragments.profile.profile;

import android.util.Log;

import co.brivedex.shoppingapp.data.wallet.WalletResponse;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;

/**
 * Presenter that loads the wallet and passes the result to a ProfileView; it registers itself with
 * the view while it is being constructed.
 */
public class ProfilePresenter implements ProfileContract {

    private final ProfileView view;
    private final ProfileRepository repository;
    private final i.b.a0.b disposables;

    public ProfilePresenter(ProfileView view, ProfileRepository repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new i.b.a0.b();
        view.attachPresenter(this);
    }



    @Override
    public void detach() {
        disposables.d();
    }

    /**
     * Only a success value of 1 shows the profile. Any other value shows the user message.
     * Appending "" turns a null message into the text "null".
     */
    @Override
    public void loadProfile() {
        repository.getWallet()
                .subscribeOn(i.b.h0.a.b())
                .observeOn(i.b.z.b.a.a())
                .subscribe(new BaseObserver<WalletResponse>() {
                    @Override
                    protected void onFinished() {
                        view.hideLoading();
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
                    protected void onResult(WalletResponse walletResponse) {
                        if (walletResponse.getSuccess() == 1)
                        {
                            view.showProfile(walletResponse);
                        }
                        else
                        {
                            view.showError(walletResponse.getUser_message()+"");
                            Log.d("erorrrrr", walletResponse.getDeveloper_message());

                        }
                    }

                    // Each subscription goes into the shared container that detach() works on.
                    @Override
                    public void onSubscribe(i.b.a0.c_2 disposable) {
                        disposables.c(disposable);
                    }
                });
    }


}
