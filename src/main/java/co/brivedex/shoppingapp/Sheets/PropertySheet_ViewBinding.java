/*
 * Binds a PropertySheet to its layout. The search view, the title with its click handler and the
 * list are looked up by id, and the hint and empty-result strings are read from resources. unbind
 * clears the three view fields, detaches the title's listener and throws if called twice.
 */
package co.brivedex.shoppingapp.Sheets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class PropertySheet_ViewBinding implements Unbinder {
  private PropertySheet target;

  private View titleView;

  public PropertySheet_ViewBinding(final PropertySheet target, View source) {
    this.target = target;

    View view;
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    // The title is both a field and a click target, so the found view is also kept in titleView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.inThis, "field 'txtTitle' and method 'inThis'");
    target.txtTitle = Utils.castView(view, R.id.inThis, "field 'txtTitle'", TextView.class);
    titleView = view;
    // Rapid repeated taps are collapsed by the debouncing listener before inThis is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inThis();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Strings come from the context of the bound view, so they follow that context's resources.
    Context context = source.getContext();
    target.strHintSearch = context.getResources().getString(R.string.hintSearchSubject);
    target.strNoFeatures = context.getResources().getString(R.string.strNoFeatures);
  }

  @Override
  public void unbind() {
    PropertySheet target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.searchView = null;
    target.txtTitle = null;
    target.recycler = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
