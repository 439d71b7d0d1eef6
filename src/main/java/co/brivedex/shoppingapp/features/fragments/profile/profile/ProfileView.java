/*
 * Callbacks ProfilePresenter makes on the profile screen: a loading pair, two error forms and the
 * loaded wallet.
 */
package co.brivedex.shoppingapp.features.fragments.profile.profile;

import co.brivedex.shoppingapp.data.wallet.WalletResponse;

/**
 * The profile screen as ProfilePresenter drives it.
 */
public interface ProfileView {
    void attachPresenter(ProfilePresenter presenter);

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showServerError();

    /**
     * Receives the whole wallet response; the fragment shows only its balance.
     */
    void showProfile(WalletResponse walletResponse);
}
