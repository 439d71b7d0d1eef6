/*
 * Asks for a count in a bottom sheet and hands the text back through a CountListener. newInstance
 * stores the initial count, unit label and input mode as arguments. initData reads them back and,
 * if no listener came through the constructor, looks one up from the host. onViewReady fills the
 * views and picks the keyboard type. Each edit updates count, and confirm passes the latest string
 * to the listener, then dismisses.
 */
package co.brivedex.shoppingapp.Sheets;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.shoppingapp.hamrahkala.R;

public class EnterCountSheet extends BaseBottomSheet implements TextWatcher {

    @BindView(R.id.txtProductUnit)
    AppCompatTextView txtUnit;

    @BindView(R.id.edtCnts)
    EditText edtCnts;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    /**
     * Starts from the argument and is replaced on every edit; confirm reports it as is, possibly
     * empty.
     */
    private String count;
    private String unit;
    private int inputMode;
    private CountListener listener;

    /**
     * A listener passed here is not put in the arguments, so a sheet rebuilt by the framework
     * relies on findHost in initData instead.
     */
    public EnterCountSheet(CountListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * For the framework, which rebuilds the sheet after its activity is recreated; initData then
     * takes the listener from the host.
     */
    public EnterCountSheet() {
    }

    public static EnterCountSheet newInstance(String count, String unit, int inputMode, CountListener listener) {
        EnterCountSheet sheet = new EnterCountSheet(listener);
        Bundle b = new Bundle();
        // These keys must match the ones initData reads.
        b.putString("String", count);
        b.putString("String2", unit);
        b.putInt("int", inputMode);

        sheet.setArguments(b);
        return sheet;
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public void releaseViews() {
        // Drops the listener so the sheet keeps no reference to the caller after release.
        listener = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sheet_enter_count;
    }

    @Override
    public void onViewReady() {
        txtUnit.setText(unit);
        edtCnts.setText(count);
        // inputMode 0 allows whole numbers only. Any other value allows decimal numbers too.
        edtCnts.setInputType(inputMode == 0 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtCnts.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        setCancelable(true);
        // Asks the host only when no listener came through the constructor.
        if (listener == null) listener = findHost(CountListener.class);

        count = getArguments().getString("String");
        unit = getArguments().getString("String2");
        // getInt returns 0, meaning whole numbers only, when the key is absent.
        inputMode = getArguments().getInt("int");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Converts the editable to a plain String; an empty field gives "", which confirm passes
        // on unchanged.
        this.count = s + "";
    }

    private void confirm() {
        // Requires a listener; without one the call throws, btnConfirm swallows the exception, and
        // dismiss is not reached.
        listener.onCountConfirmed(count);
        // close the sheet
        dismiss();
    }

    public interface CountListener {
        void onCountConfirmed(String count);
    }

    @OnClick(R.id.btnCancel)
    void btnCancel() {
        // Any exception from dismiss is ignored, for example one raised once the host has saved
        // its state.
        try {
            dismiss();
        } catch (Exception ignore) {
        }
    }

    @OnClick(R.id.btnConfirm)
    void btnConfirm() {
        try {
            confirm();
        } catch (Exception ignore) {
        }
    }
}
