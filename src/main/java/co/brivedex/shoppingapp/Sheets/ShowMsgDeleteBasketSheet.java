/*
 * Asks the user to confirm deleting a basket and hands that basket back to a listener on confirm.
 * newInstance wraps the CartBase with Parceler and keeps the listener. initData makes the sheet
 * non-cancelable, finds a listener if none was passed, and unwraps the basket. The sheet reuses
 * the message layout, with fixed message and button texts from resources.
 */
package co.brivedex.shoppingapp.Sheets;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.shoppingapp.Models.BaseModel.CartBase;
import co.brivedex.shoppingapp.hamrahkala.R;

public class ShowMsgDeleteBasketSheet extends BaseBottomSheet {

    @BindString(R.string.deleteProductItemMsg)
    String strMsg;
    @BindString(R.string.deleteBasket)
    String strConfirmButton;



    /**
     * Passed back to the listener unchanged; the sheet never reads its contents.
     */
    private CartBase basket;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    private DeleteListener listener;

    public ShowMsgDeleteBasketSheet(DeleteListener listener) {
        this.listener = listener;
    }

    /**
     * For the framework, which rebuilds the sheet after its activity is recreated; initData then
     * takes the listener from the host.
     */
    public ShowMsgDeleteBasketSheet() {
    }

    public static ShowMsgDeleteBasketSheet newInstance(CartBase basket, DeleteListener listener) {
        ShowMsgDeleteBasketSheet f = new ShowMsgDeleteBasketSheet(listener);
        Bundle args = new Bundle();
        args.putParcelable("list", org.parceler.Parcels.wrap(basket));
        f.setArguments(args);
        return f;
    }

    @Override
    public void releaseViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.sheet_show_message;
    }

    @Override
    public void onViewReady() {
        title.setText(strMsg);
        btnConfirm.setText(strConfirmButton);

    }

    @Override
    public void initData() {
        setCancelable(false);
        if (listener == null) listener = findHost(DeleteListener.class);

        // Requires arguments, which newInstance always sets.
        basket = org.parceler.Parcels.unwrap(getArguments().getParcelable("list"));
    }


    @OnClick(R.id.btnCancel)
    void btnCancel() {
        // Closing comes before onCancel, which is empty; exceptions here are swallowed.
        try {
            dismiss();
            onCancel();
        } catch (Exception ignored) {
        }
    }

    @OnClick(R.id.btnConfirm)
    void btnConfirm() {
        // No try wraps this path, so an exception from the listener propagates and the sheet stays
        // open.
        confirmDelete();
    }

    private void confirmDelete() {
        // The listener is told first, then the sheet closes.
        listener.onDelete(basket);
        dismiss();
    }

    private void onCancel() {
    }

    public interface DeleteListener {
        void onDelete(CartBase deletedBasket);
    }
}
