package co.brivedex.shoppingapp.features.fragments.profile.profile;

/**
 * What the profile screen asks of its presenter.
 */
public interface ProfileContract {
    void loadProfile();

    void detach();
}
