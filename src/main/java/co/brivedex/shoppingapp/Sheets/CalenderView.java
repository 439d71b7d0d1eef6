/*
 * Shows a bottom sheet with a Persian date picker and a line of text that mirrors the picked date
 * as year/month/day. onCreateDialog inflates the layout, binds the views through ButterKnife,
 * seeds the text from the picker, and keeps the text in step with a change listener. onStart
 * expands the sheet. Submit posts the shown text in a ProfileDateRequest on the app-wide bus, then
 * dismisses the sheet.
 */
package co.brivedex.shoppingapp.Sheets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Models.profile.ProfileDateRequest;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.smartlab.persiandatepicker.PersianDatePicker;

public class CalenderView extends BottomSheetDialogFragment {

    @BindView(R.id.persianDatePicker)
    PersianDatePicker persianDatePicker;
    @BindView(R.id.date)
    TextView dateText;
    @BindView(R.id.submit)
    Button btnSubmit;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    private Unbinder unbinder;
    private BottomSheetBehavior behavior;


    /**
     * No zero padding is added, so year 1402, month 3, day 7 shows as 1402/3/7, the same format
     * onCreateDialog uses for the first text.
     */
    private void updateDateText(int year, int month, int day) {
        dateText.setText(year + "/" + month + "/" + day);
    }

    @OnClick(R.id.submit)
    public void submit() {

        // Sends whatever the text view shows when clicked, not a value read from the picker, so
        // the listener set in onCreateDialog must keep the two in step.
        App.getBus().send(new ProfileDateRequest(dateText.getText().toString()));
        // close the sheet
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is assigned only in onCreateDialog, so this relies on the dialog having been
        // built.
        unbinder.unbind();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);


        View contentView = View.inflate(getContext(), R.layout.layout_calender, null);
        // Must run before the lines below, which read the picker and text fields that this binding
        // fills.
        unbinder = ButterKnife.bind(this, contentView);
        dateText.setText(persianDatePicker.getDisplayPersianDate().getPersianYear() +
                "/" + persianDatePicker.getDisplayPersianDate().getPersianMonth() +
                "/" + persianDatePicker.getDisplayPersianDate().getPersianDay());
        persianDatePicker.setOnDateChangedListener((year, month, day) -> updateDateText(year, month, day));
        dialog.setContentView(contentView);


        // The content view's parent is the sheet container the dialog wrapped it in, which exists
        // only after setContentView; onStart uses the behavior.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());


        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // show the sheet fully expanded
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
