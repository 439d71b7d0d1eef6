/*
 * Connects a SearchFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields and wires the clear button's click to imgClear, and
 * unbind reverses this. unbind may run only once per binding, because a second call finds target
 * null and throws.
 */
package co.brivedex.shoppingapp.features.fragments.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

import com.wang.avi.AVLoadingIndicatorView;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View imgClearView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // The text argument names the field in the error raised when the view is absent from source.
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'imgClear'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    // The clear button view is kept so unbind can remove its click listener.
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgClear();
      }
    });
    target.Loading = Utils.findRequiredViewAsType(source, R.id.Loading, "field 'Loading'", AVLoadingIndicatorView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", AppCompatEditText.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.empty_image = Utils.findRequiredViewAsType(source, R.id.empty_view_image, "field 'empty_image'", ImageView.class);
    target.empty_title1 = Utils.findRequiredViewAsType(source, R.id.empty_view_title1, "field 'empty_title1'", TextView.class);
    // The title string is read once from resources and is left in place by unbind.
    target.strSearch = source.getContext().getResources().getString(R.string.searchTitle);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.rvSearch = null;
    target.imgClear = null;
    target.Loading = null;
    target.edt_search = null;
    target.empty_view = null;
    target.empty_image = null;
    target.empty_title1 = null;

    imgClearView.setOnClickListener(null);
    imgClearView = null;
  }
}
