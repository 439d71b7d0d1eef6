/*
 * Shows update details passed in the intent: an optional HTML changelog card and up to three store
 * icons, each of which opens its own link when tapped. loadUpdateData unwraps the Parceler-wrapped
 * model from the "list" extra and fills the changelog card. It then hands off to showMarketLinks,
 * which stores each link in a field that the click handlers read later. Without the extra, only
 * the toolbar title is set.
 */
package co.brivedex.shoppingapp.features.activities.enterPorcess.update;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import javax.inject.Inject;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Models.CheckVersionAuthorizationModel.CheckVersionAuthorizationUpdateModel;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.features.activities.BaseActivity.BaseActivity;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.bumptech.glide.RequestManager;

import org.parceler.Parcels;

public class UpdateActivity extends BaseActivity {



    /**
     * Glide request manager that loads each store logo into its icon.
     */
    @Inject
    RequestManager imageLoader;

    @BindView(R.id.tvChangeVersion)
    TextView tvChangeVersion;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    @BindView(R.id.imgMarket1)
    ImageView imgMarket1;
    @BindView(R.id.imgMarket2)
    ImageView imgMarket2;
    @BindView(R.id.imgMarket3)
    ImageView imgMarket3;

    @BindView(R.id.toolbar_title)
    TextView txtTitle;

    @BindView(R.id.cardInfoUpdate)
    CardView cardInfoUpdate;

    @BindString(R.string.update)
    String strTitle;

    /**
     * Stays null when the intent has no "list" extra; showMarketLinks checks for that.
     */
    private CheckVersionAuthorizationUpdateModel updateModel;
    private UpdateActivity activity;
    /**
     * Set for its index by showMarketLinks and read by the matching click handler; stays null if
     * the list has no entry at that index.
     */
    private String marketLink1;
    private String marketLink2;
    private String marketLink3;



    @Override
    public void afterInitialize() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    public void injectDependencies() {
        ((App) getApplication()).getComponent().inject(this);
        activity = this;

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        loadUpdateData();
    }


    private void loadUpdateData() {

        if (getIntent().getParcelableExtra("list") != null) {
            // Parcels.unwrap restores the model that Parceler wrapped into a Parcelable for the
            // intent.
            updateModel = Parcels.unwrap(getIntent().getParcelableExtra("list"));
            // The card is shown only for a non-null, non-empty changelog, and Html.fromHtml turns
            // its markup into styled text for tvUpdate.
            if (updateModel.getGeneral() != null && updateModel.getGeneral().getLatest_version_changes() != null && !updateModel.getGeneral().getLatest_version_changes().equals("")) {
                cardInfoUpdate.setVisibility(View.VISIBLE);
                tvUpdate.setText(Html.fromHtml(updateModel.getGeneral().getLatest_version_changes()));

            } else {
                cardInfoUpdate.setVisibility(View.GONE);
            }

            showMarketLinks();
        }

        // Runs whether or not the extra was present.
        txtTitle.setText(strTitle);
    }

    private void showMarketLinks() {

        if (updateModel != null && updateModel.getAndroid().getAndroid_app_links() != null) {

            // Only indexes 0 to 2 are handled: with four links, the loop reaches the fourth but it
            // matches no branch.
            for (int i = 0; i < updateModel.getAndroid().getAndroid_app_links().size(); i++) {

                // Each index with a non-empty link shows its own icon; the others keep their
                // visibility, so an empty link's icon stays hidden.
                if (i == 0) {
                    marketLink1 = updateModel.getAndroid().getAndroid_app_links().get(i).getMarket_link();
                    if (!marketLink1.equals("")) {
                        imgMarket1.setVisibility(View.VISIBLE);
                        // Glide loads the logo asynchronously, so the icon becomes visible before
                        // its image arrives.
                        imageLoader.load(updateModel.getAndroid().getAndroid_app_links().get(i).getMarket_logo()).into(imgMarket1);
                    }
                } else if (i == 1) {
                    marketLink2 = updateModel.getAndroid().getAndroid_app_links().get(i).getMarket_link();
                    if (!marketLink2.equals("")) {
                        imgMarket2.setVisibility(View.VISIBLE);
                        imageLoader.load(updateModel.getAndroid().getAndroid_app_links().get(i).getMarket_logo()).into(imgMarket2);

                    }
                } else if (i == 2) {
                    marketLink3 = updateModel.getAndroid().getAndroid_app_links().get(i).getMarket_link();
                    if (!marketLink3.equals("")) {
                        imgMarket3.setVisibility(View.VISIBLE);
                        imageLoader.load(updateModel.getAndroid().getAndroid_app_links().get(i).getMarket_logo()).into(imgMarket3);

                    }
                }

            }
        }
    }

    @OnClick(R.id.imgMarket1)
    void download() {
        // Opens whatever link showMarketLinks stored for the first entry.
        PriceFormatter.openUrl(activity, marketLink1);
    }

    @OnClick(R.id.imgMarket2)
    void download2() {
        PriceFormatter.openUrl(activity, marketLink2);
    }

    @OnClick(R.id.imgMarket3)
    void download3() {
        PriceFormatter.openUrl(activity, marketLink3);
    }

    @OnClick(R.id.toolbar_menu)
    void imBack(){
        // The toolbar menu view acts as a back button.
        onBackPressed();
    }
}
