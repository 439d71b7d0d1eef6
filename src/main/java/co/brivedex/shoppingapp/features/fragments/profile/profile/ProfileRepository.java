package co.brivedex.shoppingapp.features.fragments.profile.profile;

import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.data.wallet.WalletResponse;

import io.reactivex.Observable;

/**
 * Fetches the data the profile screen shows.
 */
public class ProfileRepository {
    private static ProfileRepository instance;
    private static ApiInterface apiInterface;

    private ProfileRepository() {
    }

    public static ProfileRepository getInstance(ApiInterface api) {
        if (instance == null) {
            apiInterface = api;
            instance = new ProfileRepository();
        }

        return instance;
    }

    /**
     * The user's wallet, not tied to any market.
     */
    public Observable<WalletResponse> getWallet() {
        return apiInterface.getWallet(null);
    }
}
