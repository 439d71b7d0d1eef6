/*
 * Connects ChangeCitySheet's annotated fields to the views of sheet_change_city, wires four click
 * handlers and loads the two validation strings. The constructor runs when
 * BaseBottomSheet.onCreateView binds the sheet, and unbind runs from onDestroyView. unbind nulls
 * the view fields and detaches every listener, while the strings stay set. Each clickable view is
 * kept in its own field so unbind can reach it.
 */
package co.brivedex.shoppingapp.Sheets.changeCity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

import com.wang.avi.AVLoadingIndicatorView;

public class ChangeCitySheet_ViewBinding implements Unbinder {
    /**
     * Nulled on the first unbind; that null marks the bindings as cleared.
     */
    private ChangeCitySheet target;
    private View viewCity;
    private View viewState;
    private View viewConfirm;
    private View viewCancel;

    public ChangeCitySheet_ViewBinding(final ChangeCitySheet target, View source) {
        this.target = target;

        View view;
        // Unlike in TimeListSheet, the title here is bound as a field only and gets no click
        // handler.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.inThis, "field 'txtTitle'", TextView.class);
        // One lookup serves both the txtCity field and the city() handler, and its message names
        // both so a missing id reports everything that depended on it.
        view = Utils.findRequiredView(source, R.id.txtCitys, "field 'txtCity' and method 'city'");
        target.txtCity = Utils.castView(view, R.id.txtCitys, "field 'txtCity'", TextView.class);
        viewCity = view;
        // Debounced: repeat taps before the next frame are dropped, so one tap opens one picker
        // sheet.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.city();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtStates, "field 'txtState' and method 'state'");
        target.txtState = Utils.castView(view, R.id.txtStates, "field 'txtState'", TextView.class);
        viewState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.state();
            }
        });
        // btnConfirm is both a field, toggled by showLoading and hideLoading, and the trigger for
        // validation.
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'btnConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.btnConfirm();
            }
        });
        target.loading = Utils.findRequiredViewAsType(source, R.id.Loadingff, "field 'loading'", AVLoadingIndicatorView.class);
        // Cancel has a handler but no field, so unbind only detaches its listener.
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'btnCancel'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.btnCancel();
            }
        });
        // Strings are resolved once, from the inflated layout's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strSelectStateError = res.getString(R.string.StateError);
        target.strSelectCityError = res.getString(R.string.CityError);
    }

    @Override
    public void unbind() {
        ChangeCitySheet target = this.target;
        if (target == null) {
            // Calling unbind twice throws instead of silently returning.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtTitle = null;
        target.txtCity = null;
        target.txtState = null;
        target.btnConfirm = null;
        target.loading = null;

        // Removing each listener drops the views' references back to the sheet.
        viewCity.setOnClickListener(null);
        viewCity = null;
        viewState.setOnClickListener(null);
        viewState = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
