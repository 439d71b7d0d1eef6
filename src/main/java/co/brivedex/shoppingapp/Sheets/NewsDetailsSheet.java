/*
 * Shows one news item in a bottom sheet, reusing the message details layout for title, publish
 * date and HTML content. newInstance wraps the model under the "MessageModel" key. initData runs
 * injection, which fills the RequestManager field, and unwraps the model. onViewReady fills the
 * views. Without arguments the model stays null and nothing is set.
 */
package co.brivedex.shoppingapp.Sheets;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Models.BaseModel.NewsResultModel;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.bumptech.glide.RequestManager;

import javax.inject.Inject;

public class NewsDetailsSheet extends BaseBottomSheet {

    @BindView(R.id.title)
    AppCompatTextView title;

    @BindView(R.id.description)
    AppCompatTextView description;

    @BindView(R.id.date)
    AppCompatTextView date;


    @Inject
    RequestManager requestManager;
    private NewsResultModel newsModel;

    private void readArguments() {
        App.getInstance().getComponent().inject(this);
        if (getArguments() != null) {
            // The key must match the one newInstance writes.
            newsModel = org.parceler.Parcels.unwrap(
                    getArguments().getParcelable("MessageModel")
            );
        }
    }

    private void bindNews() {
        // Exceptions are logged at debug level; fields set before the failure keep their text.
        try {
            if (newsModel != null) {
                title.setText(newsModel.getTitle());
                date.setText(newsModel.getPublished_at());
                if (newsModel.getContent() != null)
                    description.setText(Html.fromHtml(newsModel.getContent()));

            }
        } catch (Exception e) {
            Log.d("Nesws", "initView: " + e);
        }
    }

    public NewsDetailsSheet() {
        super();
    }

    public static NewsDetailsSheet newInstance(NewsResultModel model) {
        NewsDetailsSheet sheet = new NewsDetailsSheet();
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
        // This layout also holds the image view that MessageDetailsSheet binds; this sheet neither
        // binds nor fills it.
        return R.layout.layout_message_details;
    }

    @Override
    public void onViewReady() {
        bindNews();
    }

    @Override
    public void initData() {
        readArguments();
    }

}
