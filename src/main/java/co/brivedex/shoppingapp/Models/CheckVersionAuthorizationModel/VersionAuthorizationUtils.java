package co.brivedex.shoppingapp.Models.CheckVersionAuthorizationModel;

import android.content.Context;
import android.content.pm.PackageManager;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;

/**
 * Reads the version check's flags and the stored session.
 */
public class VersionAuthorizationUtils {

    public static boolean isInvalidToken(int isInvalidToken) {
        return isInvalidToken == 1;
    }

    /**
     * True when the server's last version code is above the app's own.
     */
    public static boolean isNewerVersion(int lastVersion) {
        Context context = App.getContext();
        try {
            return lastVersion > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isUserLoggedIn(int userLogin) {
        return userLogin == 1;
    }

    public static boolean hasValidSession(CurrencyProvider session) {
        return session.getToken() != null && !session.getToken().isEmpty();
    }
}
