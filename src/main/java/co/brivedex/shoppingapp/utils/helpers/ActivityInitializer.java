package co.brivedex.shoppingapp.utils.helpers;

import android.app.Activity;
import android.view.View;

/**
 * Prepares a screen before it starts its work: the app's Persian screens run right to left.
 */
public class ActivityInitializer {

    public static void init(Activity activity) {
        activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }
}
