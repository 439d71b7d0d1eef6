/*
 * Butter Knife binding for SplashScreen: fills progressBar from the layout, failing if the view is
 * absent, and resolves the error string from resources. unbind clears the view reference and
 * throws if called a second time; the string field keeps its value.
 */
package co.brivedex.shoppingapp.features.activities.enterPorcess.splashScreen;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class SplashScreen_ViewBinding implements Unbinder {

    private SplashScreen target;

    public SplashScreen_ViewBinding(SplashScreen target, View source) {
        this.target = target;

        // Bind progressBar
        target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");

        // Bind string resources
        Context context = source.getContext();
        target.onErrorText = context.getResources().getString(R.string.onError);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        SplashScreen src = target;
        target = null;

        // Clear views
        src.progressBar = null;
    }
}
