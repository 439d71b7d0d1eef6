/*
 * Finds the avatar, comment text and date views of the chat row holder used for messages of view
 * type 10 and assigns them to its fields, clearing them on unbind.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class ChatAdapter$ItemLeftHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ItemLeftHolder target;

  public ChatAdapter$ItemLeftHolder_ViewBinding(ChatAdapter.ItemLeftHolder target, View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.image_message_profile, "field 'imgAvatar'", ImageView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'txtComment'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.ItemLeftHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw, and the holder's view fields are then
    // dropped so it no longer keeps the row's views.
    this.target = null;

    target.imgAvatar = null;
    target.txtComment = null;
    target.txtDate = null;
  }
}
