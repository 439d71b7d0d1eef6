/*
 * Tells the user an app update exists and offers to update or to skip. The version check result
 * arrives as a Parceler-wrapped argument, and onCreate takes its update part out. Both buttons
 * treat the update as mandatory only when the Android entry's mandatory value is "1". Cancel
 * always dismisses first; it then closes the app for a mandatory update, or hands the full result
 * to the splash screen's login check. Update dismisses only for a mandatory update before opening
 * UpdateActivity.
 */
package co.brivedex.shoppingapp.Sheets;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.brivedex.shoppingapp.Models.CheckVersionAuthorizationModel.CheckVersionAuthorizationResultsModel;
import co.brivedex.shoppingapp.Models.CheckVersionAuthorizationModel.CheckVersionAuthorizationUpdateModel;
import co.brivedex.shoppingapp.features.activities.enterPorcess.splashScreen.SplashScreen;
import co.brivedex.shoppingapp.features.activities.enterPorcess.update.UpdateActivity;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.common.Utils;
import co.brivedex.shoppingapp.utils.navigation.NavigationUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

public class NeedUpdateSheet extends BottomSheetDialogFragment {


    @BindView(R.id.title)
    AppCompatTextView title;
    /**
     * Null when the result had no update part; both buttons then do nothing beyond cancel's
     * dismiss.
     */
    private CheckVersionAuthorizationUpdateModel updateModel;
    private CheckVersionAuthorizationResultsModel resultsModel;
    private Unbinder unbinder;
    /**
     * Set in onAttach and used as the context for navigation and for closing the app.
     */
    private FragmentActivity hostActivity;

    public NeedUpdateSheet() {
        // Required empty public constructor
    }

    /**
     * Stored under "AndroidModelUpdateTag", which onCreate reads back.
     */
    public static NeedUpdateSheet newInstance(CheckVersionAuthorizationResultsModel model) {
        NeedUpdateSheet sheet = new NeedUpdateSheet();
        Bundle b = new Bundle();
        b.putParcelable("AndroidModelUpdateTag", org.parceler.Parcels.wrap(model));
        sheet.setArguments(b);
        return sheet;
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host activity to be a FragmentActivity.
        hostActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @OnClick(R.id.update)
    void Update() {
        if (updateModel != null) {

            // A mandatory value of "1" takes this branch; "0", "" or a missing Android entry open
            // UpdateActivity with false instead. A null mandatory value makes equals throw.
            if (updateModel.getAndroid() != null && (!updateModel.getAndroid().getMandatory().equals("")) && updateModel.getAndroid().getMandatory().equals("1")) {
                dismiss();
                NavigationUtils.startActivity(hostActivity, UpdateActivity.class, true, updateModel);
            } else
                NavigationUtils.startActivity(hostActivity, UpdateActivity.class, false, updateModel);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close the sheet, so the user must pick one of the
        // two buttons.
        setCancelable(false);
        // Requires arguments, which newInstance supplies under this key.
        resultsModel = (CheckVersionAuthorizationResultsModel) org.parceler.Parcels.unwrap(getArguments().getParcelable("AndroidModelUpdateTag"));
        if (resultsModel != null)
            updateModel = resultsModel.getUpdate();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_need_update, container, false);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @OnClick(R.id.cancel)
    void cancel() {

        // Exceptions anywhere in this block are ignored, including a failed cast when the host is
        // not a SplashScreen.
        try {
            dismiss();

            // With no update part, cancel only dismisses the sheet.
            if (updateModel != null) {


                // a mandatory update cannot be skipped
                if (updateModel.getAndroid() != null && (!updateModel.getAndroid().getMandatory().equals("")) && updateModel.getAndroid().getMandatory().equals("1"))
                    Utils.closeApp(hostActivity);

                else
                    ((SplashScreen) Objects.requireNonNull(getActivity())).handleLoginCheck(resultsModel);

            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so the bound views are released together with the view
        // hierarchy.
        unbinder.unbind();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
