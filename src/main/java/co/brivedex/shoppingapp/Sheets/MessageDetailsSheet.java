/*
 * Shows one notification in a bottom sheet: title, creation date, HTML description and an optional
 * image. newInstance wraps the model with Parceler under the "MessageModel" key. initData injects
 * dependencies and unwraps the model. onViewReady copies its fields into the views and loads the
 * image through Glide. Without arguments, notification stays null and nothing is filled in.
 */
package co.brivedex.shoppingapp.Sheets;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Models.BaseModel.Notifications;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.bumptech.glide.Glide;

public class MessageDetailsSheet extends BaseBottomSheet {

    @BindView(R.id.title)
    AppCompatTextView title;

    @BindView(R.id.description)
    AppCompatTextView description;

    @BindView(R.id.date)
    AppCompatTextView date;

    @BindView(R.id.imgMessage)
    ImageView imgMessage;

    private Notifications notification;

    private void readArguments() {
        // Runs the app component's injection for this sheet before the arguments are read.
        App.getInstance().getComponent().inject(this);
        if (getArguments() != null) {
            notification = org.parceler.Parcels.unwrap(
                    getArguments().getParcelable("MessageModel")
            );
        }
    }

    private void bindNotification() {
        // Any exception while filling the views is logged at debug level; fields already set keep
        // their text.
        try {
            if (notification != null) {
                title.setText(notification.getTitle());
                date.setText(notification.getCreated_at());
                // Html.fromHtml turns the description's markup into styled text; a null
                // description leaves the view as the layout defines it.
                if (notification.getDescription() != null)
                    description.setText(Html.fromHtml(notification.getDescription()));
                // Glide loads the image in the background, tied to this fragment's lifecycle.
                if (notification.getImage() != null)
                    Glide.with(this).load(notification.getImage()).into(imgMessage);

            }
        } catch (Exception e) {
            Log.d("Nesws", "initView: " + e);
        }
    }

    public MessageDetailsSheet() {
        super();
    }

    public static MessageDetailsSheet newInstance(Notifications model) {
        MessageDetailsSheet sheet = new MessageDetailsSheet();
        Bundle b = new Bundle();
        b.putParcelable("MessageModel", org.parceler.Parcels.wrap(model));
        sheet.setArguments(b);
        return sheet;
    }

    @Override
    public void releaseViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_message_details;
    }

    @Override
    public void onViewReady() {
        bindNotification();
    }

    @Override
    public void initData() {
        readArguments();
    }
}
