/*
 * Binds a ShowWebviewDetailSheet to its layout by looking up the title text view and the WebView,
 * with no click handlers; unbind clears both fields and throws if called again.
 */
package co.brivedex.shoppingapp.Sheets;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class ShowWebviewDetailSheet_ViewBinding implements Unbinder {
  private ShowWebviewDetailSheet target;

  public ShowWebviewDetailSheet_ViewBinding(ShowWebviewDetailSheet target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", AppCompatTextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.read_full_content_wv, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    ShowWebviewDetailSheet target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txtTitle = null;
    target.webview = null;
  }
}
