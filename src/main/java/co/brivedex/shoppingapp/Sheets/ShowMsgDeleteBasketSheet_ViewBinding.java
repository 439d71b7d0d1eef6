/*
 * Binds a ShowMsgDeleteBasketSheet to the shared message layout. The title and both buttons are
 * looked up, their clicks go to btnConfirm and btnCancel, and the message and delete-button
 * strings are read from resources. unbind clears the view fields and both listeners, and throws on
 * a second call.
 */
package co.brivedex.shoppingapp.Sheets;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class ShowMsgDeleteBasketSheet_ViewBinding implements Unbinder {
  private ShowMsgDeleteBasketSheet target;

  private View btnConfirmView;

  private View btnCancelView;

  public ShowMsgDeleteBasketSheet_ViewBinding(final ShowMsgDeleteBasketSheet target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with the quoted field name, so the layout must
    // contain title, btnConfirm and btnCancel.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'btnConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'btnCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // Cancel taps go through the same debouncing as confirm taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCancel();
      }
    });
    // Strings are filled after the views, from the bound view's context, and unbind does not clear
    // them.
    Context context = source.getContext();
    target.strMsg = context.getResources().getString(R.string.deleteProductItemMsg);
    target.strConfirmButton = context.getResources().getString(R.string.deleteBasket);
  }

  @Override
  public void unbind() {
    ShowMsgDeleteBasketSheet target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.btnConfirm = null;
    target.btnCancel = null;

    // Detaching the listeners drops their hold on the sheet.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
