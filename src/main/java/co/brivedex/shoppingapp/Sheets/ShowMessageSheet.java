/*
 * Shows a message with confirm and cancel buttons and calls back a listener on confirm.
 * newInstance passes the listener to the constructor and stores the message and button text in the
 * arguments. initData blocks dismissal by back press or outside touch, finds a listener if none
 * was passed, and reads the texts, which onViewReady then displays with the message parsed as
 * HTML.
 */
package co.brivedex.shoppingapp.Sheets;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.shoppingapp.hamrahkala.R;

public class ShowMessageSheet extends BaseBottomSheet {


    /**
     * Both stay null until initData reads them from the arguments.
     */
    private String message, confirmText;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    /**
     * Set by the constructor or found in initData; releaseViews sets it back to null.
     */
    private ConfirmListener listener;

    public ShowMessageSheet(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * For the framework, which rebuilds the sheet after its activity is recreated; initData then
     * takes the listener from the host.
     */
    public ShowMessageSheet() {
    }

    public static ShowMessageSheet newInstance(String message, String btnConfirmText, ConfirmListener lst) {
        ShowMessageSheet frag = new ShowMessageSheet(lst);
        Bundle args = new Bundle();
        args.putString("String", message);
        args.putString("String2", btnConfirmText);
        frag.setArguments(args);
        return frag;
    }


    @Override
    public void releaseViews() {
        listener = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sheet_show_message;
    }

    @Override
    public void onViewReady() {
        // Markup in the message is rendered, so "<b>Note</b>" shows "Note" in bold.
        title.setText(Html.fromHtml(message));
        btnConfirm.setText(confirmText);
    }

    @Override
    public void initData() {
        setCancelable(false);
        if (listener == null) listener = findHost(ConfirmListener.class);
        // Without arguments these lookups throw; newInstance always sets them, and the framework
        // restores them when it rebuilds the sheet.
        message = getArguments().getString("String");
        confirmText = getArguments().getString("String2");
    }

    @OnClick(R.id.btnCancel)
    void btnCancel() {
        // The sheet closes first, and onCancel, which is empty, runs after it; any exception is
        // swallowed.
        try {
            dismiss();
            onCancel();
        } catch (Exception ignored) {
        }
    }

    @OnClick(R.id.btnConfirm)
    void btnConfirm() {
        try {
            onConfirm();
        } catch (Exception ignored) {
        }
    }

    private void onConfirm() {
        // The listener runs before dismiss, so if it throws the sheet stays open and btnConfirm
        // swallows the exception.
        listener.onConfirm();
        dismiss();
    }

    private void onCancel() {
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
