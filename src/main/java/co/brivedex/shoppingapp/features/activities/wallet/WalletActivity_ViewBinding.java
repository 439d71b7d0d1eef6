/*
 * Wires WalletActivity to its layout. The constructor finds each annotated view by id and stores
 * it in the activity's field, attaches click listeners that call add and backPress, and reads the
 * wallet title string. The two clickable views are also kept in fields of this binder, so unbind
 * can detach their listeners after clearing the activity's view references. unbind may run only
 * once.
 */
package co.brivedex.shoppingapp.features.activities.wallet;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;
    /**
     * Kept only so unbind can remove the listeners; imgBack has no field in the activity, just a
     * click method.
     */
    private View addWalletView;
    private View imgBackView;

    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        // empty_view is declared as a plain View, so it is looked up without a type cast.
        target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
        target.empty_title1 = Utils.findRequiredViewAsType(source, R.id.empty_view_title1, "field 'empty_title1'", TextView.class);
        target.empty_image = Utils.findRequiredViewAsType(source, R.id.empty_view_image, "field 'empty_image'", ImageView.class);
        target.rvTransaction = Utils.findRequiredViewAsType(source, R.id.rvTransaction, "field 'rvTransaction'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txtMoney, "field 'txtMoney'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layoutAddWallet, "field 'layoutAddWallet' and method 'add'");
        // The same view serves both the layoutAddWallet field and the add click handler, so it is
        // found once and then cast to CardView.
        target.layoutAddWallet = Utils.castView(view, R.id.layoutAddWallet, "field 'layoutAddWallet'", CardView.class);
        addWalletView = view;
        // DebouncingOnClickListener collapses rapid repeated taps into one, so a burst of clicks
        // calls add a single time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'backPress'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.backPress();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        target.strTitle = res.getString(R.string.wallet);
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // Calling unbind twice throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty_view = null;
        target.empty_title1 = null;
        target.empty_image = null;
        target.rvTransaction = null;
        target.swipeRefreshLayout = null;
        target.txtTitle = null;
        target.txtMoney = null;
        target.layoutAddWallet = null;

        // Detaching the listeners drops their references to the activity as well as to the views.
        addWalletView.setOnClickListener(null);
        addWalletView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
