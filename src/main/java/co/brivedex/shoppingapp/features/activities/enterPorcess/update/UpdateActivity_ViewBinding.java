/*
 * Butter Knife binding for UpdateActivity: looks up each required view, failing if one is absent
 * or of the wrong type, and wires the three store icons and the toolbar menu to their click
 * methods. It also resolves the title string. The clickable views are kept in fields so unbind can
 * detach their listeners; unbind then nulls the activity's view fields and throws if called twice.
 */
package co.brivedex.shoppingapp.features.activities.enterPorcess.update;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class UpdateActivity_ViewBinding implements Unbinder {

    private UpdateActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View marketView1;
    private View marketView2;
    private View marketView3;
    private View menuView;

    public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
        this.target = target;

        // Bind views
        target.tvChangeVersion = Utils.findRequiredViewAsType(source, R.id.tvChangeVersion, "field 'tvChangeVersion'", TextView.class);
        target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'txtTitle'", TextView.class);

        // Bind market ImageViews with click listeners
        View imgMarket1View = Utils.findRequiredView(source, R.id.imgMarket1, "field 'imgMarket1' and method 'download'");
        // The same view object serves as both the imgMarket1 field and the click source; castView
        // checks its type.
        target.imgMarket1 = Utils.castView(imgMarket1View, R.id.imgMarket1, "field 'imgMarket1'", ImageView.class);
        marketView1 = imgMarket1View;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap opens
        // a store link once.
        marketView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the constructor's target parameter, not the field, so
                // clearing the field in unbind does not stop it; only removing the listener does.
                target.download();
            }
        });

        View imgMarket2View = Utils.findRequiredView(source, R.id.imgMarket2, "field 'imgMarket2' and method 'download2'");
        target.imgMarket2 = Utils.castView(imgMarket2View, R.id.imgMarket2, "field 'imgMarket2'", ImageView.class);
        marketView2 = imgMarket2View;
        marketView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.download2();
            }
        });

        View imgMarket3View = Utils.findRequiredView(source, R.id.imgMarket3, "field 'imgMarket3' and method 'download3'");
        target.imgMarket3 = Utils.castView(imgMarket3View, R.id.imgMarket3, "field 'imgMarket3'", ImageView.class);
        marketView3 = imgMarket3View;
        marketView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.download3();
            }
        });

        target.cardInfoUpdate = Utils.findRequiredViewAsType(source, R.id.cardInfoUpdate, "field 'cardInfoUpdate'", CardView.class);

        // Bind menu click
        menuView = Utils.findRequiredView(source, R.id.toolbar_menu, "method 'imBack'");
        // Tapping the toolbar menu calls imBack, which performs a back press.
        menuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imBack();
            }
        });

        // Bind string resource
        Context context = source.getContext();
        // Resolved once at bind time; unbind leaves this string in place.
        target.strTitle = context.getResources().getString(R.string.update);
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        UpdateActivity src = target;
        // Nulling target first makes any second unbind hit the check above and throw.
        target = null;

        // Clear views
        src.tvChangeVersion = null;
        src.tvUpdate = null;
        src.txtTitle = null;
        src.imgMarket1 = null;
        src.imgMarket2 = null;
        src.imgMarket3 = null;
        src.cardInfoUpdate = null;

        // Remove click listeners
        marketView1.setOnClickListener(null);
        marketView1 = null;
        marketView2.setOnClickListener(null);
        marketView2 = null;
        marketView3.setOnClickListener(null);
        marketView3 = null;
        menuView.setOnClickListener(null);
        menuView = null;
    }
}
