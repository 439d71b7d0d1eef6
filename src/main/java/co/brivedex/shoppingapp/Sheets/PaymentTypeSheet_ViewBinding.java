/*
 * Connects a PaymentTypeSheet to its inflated layout. The constructor finds the title and list
 * views, routes the title's click to inThis, and copies the eight string resources into the
 * sheet's fields. unbind reverses the view part, clearing the view fields and the click listener
 * so the layout no longer points back at the sheet.
 */
package co.brivedex.shoppingapp.Sheets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class PaymentTypeSheet_ViewBinding implements Unbinder {
  private PaymentTypeSheet target;

  /**
   * Kept so unbind can detach the click listener set on the title.
   */
  private View titleView;

  public PaymentTypeSheet_ViewBinding(final PaymentTypeSheet target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the layout lacks
    // R.id.inThis.
    view = Utils.findRequiredView(source, R.id.inThis, "field 'txtTitle' and method 'inThis'");
    target.txtTitle = Utils.castView(view, R.id.inThis, "field 'txtTitle'", TextView.class);
    titleView = view;
    // Repeated taps that arrive before the debouncing listener re-enables itself on the main
    // thread are dropped, so inThis runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inThis();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    Context context = source.getContext();
    // Strings are read once at bind time; populateOptions later replaces the wallet and credit
    // descriptions with formatted ones.
    target.strTitle = context.getResources().getString(R.string.selectPayment);
    target.strCash = context.getResources().getString(R.string.cashPayment);
    target.strOnline = context.getResources().getString(R.string.onlinePayment);
    target.strWallet = context.getResources().getString(R.string.walletPayment);
    target.strCredit = context.getResources().getString(R.string.payByCredit);
    target.strOnlineDesc = context.getResources().getString(R.string.onlinePaymentDesc);
    target.strCashDesc = context.getResources().getString(R.string.cashPaymentDesc);
    target.strWalletDesc = context.getResources().getString(R.string.walletPaymentDesc);
    target.strCreditDesc = context.getResources().getString(R.string.creditPaymentDesc);
  }

  @Override
  public void unbind() {
    PaymentTypeSheet target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only views are cleared; the string fields keep their values.
    target.txtTitle = null;
    target.recycler = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
