/*
 * Assigns the one image view of a gallery row holder to its imgLogo field and clears it on unbind.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class GalleryListAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private GalleryListAdapter.ContactViewHolder target;

  public GalleryListAdapter$ContactViewHolder_ViewBinding(
      GalleryListAdapter.ContactViewHolder target, View source) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    GalleryListAdapter.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw rather than clear a holder twice;
    // afterwards the holder keeps no view reference.
    this.target = null;

    target.imgLogo = null;
  }
}
