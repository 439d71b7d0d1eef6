/*
 * Connects DetailProductActivity to its layout. The constructor looks up each view by id in
 * source, checks its type and writes it into the activity's fields. Views with a click handler are
 * also kept in private fields, so unbind can remove the listeners later. Each listener is a
 * DebouncingOnClickListener that forwards to one activity method and ignores a repeated click
 * arriving before the previous one has been handled. Colours and strings are read once from
 * source's resources. Construction must come before any use of the fields, and unbind may run only
 * once.
 */
package co.brivedex.shoppingapp.features.fragments.detailProducts;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

import com.glide.slider.library.SliderLayout;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds DetailProductActivity's views, click handlers, strings and colours. unbind clears the views
 * and the listeners; the strings and colours keep their values.
 */
public class DetailProductActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private DetailProductActivity target;
    /**
     * This field and the six below are kept only so unbind can remove their click listeners; the
     * activity never reads them.
     */
    private View imgFavView;
    private View imgFavMarketView;
    private View imgPluseView;
    private View txtCntView;
    private View imgMinusView;
    private View layoutNextView;
    private View toolbarMenuView;

    /**
     * source is the root view searched for every id below, so each id must exist under it.
     */
    public DetailProductActivity_ViewBinding(final DetailProductActivity target, View source) {
        this.target = target;

        // Reused in turn for each view that gets both an activity field and a click handler.
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type. The quoted text names the field in that message.
        target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
        target.txtProductPrice = Utils.findRequiredViewAsType(source, R.id.txtProductPrice, "field 'txtProductPrice'", TextView.class);
        target.txtNewPrice = Utils.findRequiredViewAsType(source, R.id.txtNewPrice, "field 'txtNewPrice'", TextView.class);
        target.txtOffPercent = Utils.findRequiredViewAsType(source, R.id.txtOffPercent, "field 'txtOffPercent'", TextView.class);
        target.txtProductUnit = Utils.findRequiredViewAsType(source, R.id.txtProductUnit, "field 'txtProductUnit'", TextView.class);
        target.txtProductTitle = Utils.findRequiredViewAsType(source, R.id.txtProductTitle, "field 'txtProductTitle'", TextView.class);
        // The view is looked up once, then cast for the field and given a listener, so the field
        // and the click handler refer to the same view. The description names both for the error
        // message.
        view = Utils.findRequiredView(source, R.id.imgFav, "field 'imgFav' and method 'imgFAV'");
        target.imgFav = Utils.castView(view, R.id.imgFav, "field 'imgFav'", ImageView.class);
        imgFavView = view;
        // doClick passes no view to the activity; the handler method takes no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.imgFAV();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgFavMarket, "field 'imgFavMarket' and method 'imgFavMarket'");
        target.imgFavMarket = Utils.castView(view, R.id.imgFavMarket, "field 'imgFavMarket'", ImageView.class);
        imgFavMarketView = view;
        // Clicking the market favourite icon calls imgFavMarket on the activity, which has the
        // same name as the field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.imgFavMarket();
            }
        });
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.layoutCount = Utils.findRequiredViewAsType(source, R.id.layoutCount, "field 'layoutCount'", ConstraintLayout.class);
        // The plus icon calls add and the minus icon below calls minus, so the count controls go
        // through the activity's own methods.
        view = Utils.findRequiredView(source, R.id.imgPluse, "field 'imgPluse' and method 'add'");
        target.imgPluse = Utils.castView(view, R.id.imgPluse, "field 'imgPluse'", ImageView.class);
        imgPluseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.add();
            }
        });
        // The count text is clickable as well as displayed, and a click calls txtCnt on the
        // activity.
        view = Utils.findRequiredView(source, R.id.txtCnt, "field 'txtCnt' and method 'txtCnt'");
        target.txtCnt = Utils.castView(view, R.id.txtCnt, "field 'txtCnt'", TextView.class);
        txtCntView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.txtCnt();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgMinus, "field 'imgMinus' and method 'minus'");
        target.imgMinus = Utils.castView(view, R.id.imgMinus, "field 'imgMinus'", ImageView.class);
        imgMinusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.minus();
            }
        });
        target.txtTax = Utils.findRequiredViewAsType(source, R.id.txtTax, "field 'txtTax'", TextView.class);
        target.txtCountBasket = Utils.findRequiredViewAsType(source, R.id.txtCountBasket, "field 'txtCountBasket'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutNext, "field 'layoutNext' and method 'layoutNext'");
        // The layoutNext view is required to be a Button, despite its name; another widget type in
        // the layout throws IllegalStateException.
        target.layoutNext = Utils.castView(view, R.id.layoutNext, "field 'layoutNext'", Button.class);
        layoutNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.layoutNext();
            }
        });
        target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", ConstraintLayout.class);
        target.rvSideFeatures = Utils.findRequiredViewAsType(source, R.id.rvSideFeatures, "field 'rvSideFeatures'", RecyclerView.class);
        target.txtMinOrder = Utils.findRequiredViewAsType(source, R.id.txtMinOrder, "field 'txtMinOrder'", TextView.class);
        target.imgLogoMarket = Utils.findRequiredViewAsType(source, R.id.imgLogoMarket, "field 'imgLogoMarket'", ImageView.class);
        target.txtMarketTitle = Utils.findRequiredViewAsType(source, R.id.txtMarketTitle, "field 'txtMarketTitle'", TextView.class);
        target.txtAddressMarket = Utils.findRequiredViewAsType(source, R.id.txtAddressMarket, "field 'txtAddressMarket'", TextView.class);
        target.txtRateMarket = Utils.findRequiredViewAsType(source, R.id.txtRateMarket, "field 'txtRateMarket'", TextView.class);
        target.txtDiscontMarket = Utils.findRequiredViewAsType(source, R.id.txtDiscontMarket, "field 'txtDiscontMarket'", TextView.class);
        target.txtTimeMarket = Utils.findRequiredViewAsType(source, R.id.txtTimeMarket, "field 'txtTimeMarket'", TextView.class);
        // Both progress views must be AVLoadingIndicatorView from the loading library, not the
        // platform ProgressBar.
        target.progressBarMarket = Utils.findRequiredViewAsType(source, R.id.progressBarMarket, "field 'progressBarMarket'", AVLoadingIndicatorView.class);
        target.progressBarSubmit = Utils.findRequiredViewAsType(source, R.id.progressBarSubmit, "field 'progressBarSubmit'", AVLoadingIndicatorView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        // toolbar_menu gets only a click handler and no activity field, so toolbarMenuView is the
        // sole reference kept to it.
        view = Utils.findRequiredView(source, R.id.toolbar_menu, "method 'onBack'");
        toolbarMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBack();
            }
        });

        // Colours and strings come from the context of source, so they follow that view's
        // configuration and theme.
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor resolves the colour against the context, including its theme
        // where the platform supports it.
        target.colorRed = ContextCompat.getColor(context, R.color.colorRed);
        target.colorPrice = ContextCompat.getColor(context, R.color.colorPrice);
        // The strings are copied into the activity once; unbind does not reset them, so they stay
        // usable after unbinding.
        target.detailService = res.getString(R.string.detailService);
        target.emptyProduct = res.getString(R.string.emptyProduct);
        target.strOffMarket = res.getString(R.string.strOffMarket);
        target.strNoRate = res.getString(R.string.strNoRate);
        target.strCall = res.getString(R.string.strCall);
        target.strMinOrderTitle = res.getString(R.string.strMinOrderTitle);
        target.strPerUnit = res.getString(R.string.strPerUnit);
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is already null.
        DetailProductActivity target = this.target;
        // A second unbind, or one after a failed first, throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views, so even a partial failure below marks the binding as used.
        this.target = null;

        // Drops the activity's references to the views, so any later use of these fields throws
        // NullPointerException.
        target.slider = null;
        target.txtProductPrice = null;
        target.txtNewPrice = null;
        target.txtOffPercent = null;
        target.txtProductUnit = null;
        target.txtProductTitle = null;
        target.imgFav = null;
        target.imgFavMarket = null;
        target.webview = null;
        target.layoutCount = null;
        target.imgPluse = null;
        target.txtCnt = null;
        target.imgMinus = null;
        target.txtTax = null;
        target.txtCountBasket = null;
        target.layoutNext = null;
        target.layout_loading = null;
        target.rvSideFeatures = null;
        target.txtMinOrder = null;
        target.imgLogoMarket = null;
        target.txtMarketTitle = null;
        target.txtAddressMarket = null;
        target.txtRateMarket = null;
        target.txtDiscontMarket = null;
        target.txtTimeMarket = null;
        target.progressBarMarket = null;
        target.progressBarSubmit = null;
        target.txtTitle = null;

        // Removing each listener stops the views from calling back into the activity after
        // unbinding.
        imgFavView.setOnClickListener(null);
        imgFavView = null;
        imgFavMarketView.setOnClickListener(null);
        imgFavMarketView = null;
        imgPluseView.setOnClickListener(null);
        imgPluseView = null;
        txtCntView.setOnClickListener(null);
        txtCntView = null;
        imgMinusView.setOnClickListener(null);
        imgMinusView = null;
        layoutNextView.setOnClickListener(null);
        layoutNextView = null;
        // The toolbar listener is removed too, although the activity has no field for that view.
        toolbarMenuView.setOnClickListener(null);
        toolbarMenuView = null;
    }
}
