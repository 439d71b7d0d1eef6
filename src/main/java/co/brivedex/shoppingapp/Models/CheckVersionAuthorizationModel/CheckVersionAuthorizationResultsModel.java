package co.brivedex.shoppingapp.Models.CheckVersionAuthorizationModel;

import org.parceler.Parcel;

import co.brivedex.shoppingapp.Models.settings.Settings;

/**
 * What the version check tells: whether the stored token is invalid and the user is signed in
 * (1 = yes), the update on offer and the app settings.
 */
@Parcel
public class CheckVersionAuthorizationResultsModel {

    int is_invalid_firebase_token;
    int user_login;
    CheckVersionAuthorizationUpdateModel update;
    Settings settings;

    public int getIs_invalid_firebase_token() {
        return is_invalid_firebase_token;
    }

    public int getUser_login() {
        return user_login;
    }

    public CheckVersionAuthorizationUpdateModel getUpdate() {
        return update;
    }

    public Settings getSettings() {
        return settings;
    }
}
