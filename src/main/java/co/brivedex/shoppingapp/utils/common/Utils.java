package co.brivedex.shoppingapp.utils.common;

import androidx.fragment.app.FragmentActivity;

/**
 * App-wide actions.
 */
public class Utils {

    /**
     * Closes every screen of the app.
     */
    public static void closeApp(FragmentActivity activity) {
        activity.finishAffinity();
    }
}
