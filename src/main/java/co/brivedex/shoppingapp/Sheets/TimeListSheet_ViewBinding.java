/*
 * Connects TimeListSheet's annotated fields to the views of its inflated layout, wires the title
 * click and loads its string resources; unbind reverses the view part. The constructor runs from
 * ButterKnife.bind in BaseBottomSheet.onCreateView, and unbind from onDestroyView.
 */
package co.brivedex.shoppingapp.Sheets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class TimeListSheet_ViewBinding implements Unbinder {
    private TimeListSheet target;

    private View viewInThis;

    public TimeListSheet_ViewBinding(final TimeListSheet target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or has another type, so a layout change
        // fails at bind time.
        target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", ConstraintLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.inThis, "field 'txtTitle' and method 'inThis'");
        target.txtTitle = Utils.castView(view, R.id.inThis, "field 'txtTitle'", TextView.class);
        // Kept so unbind can detach the click listener from this view.
        viewInThis = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a
        // double tap scrolls only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.inThis();
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        // Resources are read once here and are left in place by unbind.
        target.selectTime = res.getStringArray(R.array.selectTime);
        target.strTitle = res.getString(R.string.deliveryTime);
        target.strHintSearch = res.getString(R.string.deliveryTimeSearch);
    }

    @Override
    public void unbind() {
        TimeListSheet target = this.target;
        if (target == null) {
            // A second unbind is an error rather than a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layout_loading = null;
        target.searchView = null;
        target.recycler = null;
        target.txtTitle = null;

        // Detaching the listener drops the view's reference back to the sheet.
        viewInThis.setOnClickListener(null);
        viewInThis = null;
    }
}
