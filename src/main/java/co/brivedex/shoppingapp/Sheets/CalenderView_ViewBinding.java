/*
 * Connects a CalenderView to its inflated layout. The constructor finds each view by id, casts it,
 * stores it in the sheet's fields, routes submit clicks to the sheet, and reads the primary color.
 * unbind undoes this once, clearing the fields and the click listener.
 */
package co.brivedex.shoppingapp.Sheets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

import ir.smartlab.persiandatepicker.PersianDatePicker;

public class CalenderView_ViewBinding implements Unbinder {
    private CalenderView target;

    private View submitView;

    public CalenderView_ViewBinding(CalenderView target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing or the view has another type; the quoted
        // string names the field in that error.
        target.persianDatePicker = Utils.findRequiredViewAsType(source, R.id.persianDatePicker, "field 'persianDatePicker'", PersianDatePicker.class);
        target.dateText = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'btnSubmit' and method 'submit'");
        target.btnSubmit = Utils.castView(view, R.id.submit, "field 'btnSubmit'", Button.class);
        submitView = view;
        // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeats,
        // before reaching submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        // ContextCompat resolves the color against the source view's context.
        target.colorPrimary = ContextCompat.getColor(source.getContext(), R.color.colorPrimary);
    }

    @Override
    public void unbind() {
        CalenderView target = this.target;
        // A second call throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.persianDatePicker = null;
        target.dateText = null;
        target.btnSubmit = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
