/*
 * Wires PaymentActivity to its layout. The constructor looks up each view by id and stores it in
 * the activity's field, hangs debouncing click listeners on six views that call the activity's
 * handler methods, and reads ten strings from the resources. Each clickable view is also kept here
 * so unbind can take its listener off. unbind must run only once, and afterwards the activity's
 * view fields are null, so nothing may use them past that point.
 */
package co.brivedex.shoppingapp.features.activities.address.payment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

/**
 * Binds PaymentActivity's views, click handlers and strings. unbind clears the views and the
 * listeners; the strings keep their values.
 */
public class PaymentActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; that is how a second unbind is detected.
     */
    private PaymentActivity target;
    /**
     * These six views are kept only so unbind can remove the listeners set on them; five of them
     * have no field in the activity.
     */
    private View timeLayoutView;
    private View addNewAddressView;
    private View imgBackView;
    private View creditView;
    private View layoutAddCreditView;
    private View showAddressListView;

    /**
     * source must contain every view used below: findRequiredView and findRequiredViewAsType throw
     * when an id is absent, and the quoted description names the field or method.
     */
    public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
        this.target = target;

        // Reused for each view that gets a click listener, since that view is needed both for the
        // field and for the listener.
        View view;
        target.layoutPayment = Utils.findRequiredViewAsType(source, R.id.layoutPayment, "field 'layoutPayment'", RelativeLayout.class);
        target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rvAddress, "field 'rvAddress'", RecyclerView.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        target.txtTitleMarket = Utils.findRequiredViewAsType(source, R.id.txtTitleMarket, "field 'txtTitleMarket'", TextView.class);
        target.txtMarketDesc = Utils.findRequiredViewAsType(source, R.id.txtMarketDesc, "field 'txtMarketDesc'", TextView.class);
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", ConstraintLayout.class);
        // timeLayout is both a field and a click target, so the view is found once, cast for the
        // field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.timeLayout, "field 'timeLayout' and method 'timeLayout'");
        target.timeLayout = Utils.castView(view, R.id.timeLayout, "field 'timeLayout'", ConstraintLayout.class);
        timeLayoutView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the current one, so a quick double tap calls timeLayout once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.timeLayout();
            }
        });
        // The plain views follow, each looked up and cast to the type the activity field declares;
        // a view of another type makes the cast throw.
        target.imgShow = Utils.findRequiredViewAsType(source, R.id.imgShow, "field 'imgShow'", ImageView.class);
        target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layoutAddress, "field 'layoutAddress'", RelativeLayout.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        target.txtPost = Utils.findRequiredViewAsType(source, R.id.txtPost, "field 'txtPost'", TextView.class);
        target.txtTax = Utils.findRequiredViewAsType(source, R.id.txtTax, "field 'txtTax'", TextView.class);
        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txtTotalPrice, "field 'txtTotalPrice'", TextView.class);
        target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txtPercent, "field 'txtPercent'", TextView.class);
        target.layoutPostPrice = Utils.findRequiredViewAsType(source, R.id.layoutPostPrice, "field 'layoutPostPrice'", LinearLayout.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
        // viewTimer is taken as a plain View, so no cast is made.
        target.viewTimer = Utils.findRequiredView(source, R.id.viewTimer, "field 'viewTimer'");
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
        target.txtWalletPrice = Utils.findRequiredViewAsType(source, R.id.txtWalletPrice, "field 'txtWalletPrice'", TextView.class);
        target.txtPaymentDesc = Utils.findRequiredViewAsType(source, R.id.txtPaymentDesc, "field 'txtPaymentDesc'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
        target.txtTimeDesc = Utils.findRequiredViewAsType(source, R.id.txtTimeDesc, "field 'txtTimeDesc'", TextView.class);
        target.txtTitlePaymentType = Utils.findRequiredViewAsType(source, R.id.txtTitlePaymentType, "field 'txtTitlePaymentType'", TextView.class);
        target.edtDec = Utils.findRequiredViewAsType(source, R.id.edtDec, "field 'edtDec'", EditText.class);
        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", CardView.class);
        target.layoutWallet = Utils.findRequiredViewAsType(source, R.id.layoutWallet, "field 'layoutWallet'", ConstraintLayout.class);
        target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", ConstraintLayout.class);
        // Found only to take a click: addNewAddress has no view field in the activity.
        view = Utils.findRequiredView(source, R.id.addNewAddress, "method 'addNewAddress'");
        addNewAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addNewAddress();
            }
        });
        // Each listener closes over the constructor's target, so it keeps the activity reachable
        // from the view until unbind removes it.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'backPress'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.backPress();
            }
        });
        // credit and layoutAddCredit are separate views with separate handlers, credit() and
        // layoutAddCredit().
        view = Utils.findRequiredView(source, R.id.credit, "method 'credit'");
        creditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.credit();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAddCredit, "method 'layoutAddCredit'");
        layoutAddCreditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.layoutAddCredit();
            }
        });
        view = Utils.findRequiredView(source, R.id.showAddressList, "method 'showAddressList'");
        showAddressListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showAddressList();
            }
        });

        // The strings come from the resources of the source view's context, so they follow that
        // context's locale and configuration at bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        // Read once here, so a later configuration change does not update them unless the activity
        // is bound again.
        target.strAddAddressFirst = res.getString(R.string.strAddAddressFirst);
        target.strCash = res.getString(R.string.strCash);
        target.strOnline = res.getString(R.string.strOnline);
        target.strWallet = res.getString(R.string.strWallet);
        target.strCredit = res.getString(R.string.strCredit);
        target.strSendOrderMsg = res.getString(R.string.strSendOrderMsg);
        target.strHaveCredit = res.getString(R.string.strHaveCredit);
        target.strNoCredit = res.getString(R.string.strNoCredit);
        target.strSendOrderButtonText = res.getString(R.string.strSendOrderButtonText);
        target.strFastTimeDelivery = res.getString(R.string.strFastTimeDelivery);
    }

    @Override
    public void unbind() {
        PaymentActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any activity code that runs after
        // unbind and reads them gets null.
        target.layoutPayment = null;
        target.rvAddress = null;
        target.imgLogo = null;
        target.txtTitleMarket = null;
        target.txtMarketDesc = null;
        target.addressLayout = null;
        target.timeLayout = null;
        target.imgShow = null;
        target.layoutAddress = null;
        target.txtPrice = null;
        target.txtPost = null;
        target.txtTax = null;
        target.txtTotalPrice = null;
        target.txtPercent = null;
        target.layoutPostPrice = null;
        target.txtDate = null;
        target.viewTimer = null;
        target.txtAddress = null;
        target.txtWalletPrice = null;
        target.txtPaymentDesc = null;
        target.txtTime = null;
        target.txtTimeDesc = null;
        target.txtTitlePaymentType = null;
        target.edtDec = null;
        target.layoutHeader = null;
        target.layoutWallet = null;
        target.layout_loading = null;

        // Each listener is removed before the reference is dropped; otherwise the views would keep
        // calling into the activity and keep it reachable.
        timeLayoutView.setOnClickListener(null);
        timeLayoutView = null;
        addNewAddressView.setOnClickListener(null);
        addNewAddressView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        creditView.setOnClickListener(null);
        creditView = null;
        layoutAddCreditView.setOnClickListener(null);
        layoutAddCreditView = null;
        showAddressListView.setOnClickListener(null);
        showAddressListView = null;
    }
}
