/*
 * Shows payment types as radio rows, checking the one whose type, turned into text, equals
 * selectedType. Both setItems and setSelectedType redraw every row. bind works out the checked
 * state once and keeps it in the click handler, so the handler acts on the state as of the last
 * bind. The adapter does not change selectedType on a tap: the listener hears either the new
 * PaymentInfo or a request to close, and must call setSelectedType itself to move the check.
 */
package co.brivedex.shoppingapp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.shoppingapp.Models.BaseModel.PaymentInfo;
import co.brivedex.shoppingapp.hamrahkala.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists payment types with their descriptions. Tapping another type reports it; tapping the type
 * already chosen asks to close the list.
 */
public class PaymentTypeSelectAdapter extends RecyclerView.Adapter<PaymentTypeSelectAdapter.ContactViewHolder> {

    private final LayoutInflater inflater;
    private List<PaymentInfo> items = new ArrayList<>();
    private PaymentTypeListener listener;
    private String selectedType;

    public PaymentTypeSelectAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setListener(PaymentTypeListener listener) {
        this.listener = listener;
    }

    /**
     * The chosen type as its code in text, e.g. "49"; any other text marks no row.
     */
    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself; getItemCount treats a null list as empty.
     */
    public void setItems(List<PaymentInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(inflater.inflate(R.layout.item_payment_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        private final RadioButton rbSelected;
        private final TextView txtTitle;
        private final TextView txtDesc;

        ContactViewHolder(View view) {
            super(view);
            rbSelected = view.findViewById(R.id.rbSelected);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtDesc = view.findViewById(R.id.txtDesc);
        }

        void bind(PaymentInfo item) {
            // With a null selectedType no row is checked; several items of the same type would all
            // be checked.
            boolean selected = String.valueOf(item.getPaymentType()).equals(selectedType);
            rbSelected.setChecked(selected);
            txtTitle.setText(item.getTitle());
            // The wallet and credit descriptions carry the balance in HTML tags.
            txtDesc.setText(Html.fromHtml(item.getDescription()));
            itemView.setOnClickListener(v -> {
                // Uses the value from this bind, so after setSelectedType the rows must be
                // rebound, which notifyDataSetChanged does, for taps to be judged against the new
                // choice.
                if (selected)
                    listener.onCloseRequested();
                else
                    listener.onPaymentTypeSelected(item);
            });
        }
    }

    public interface PaymentTypeListener {
        void onPaymentTypeSelected(PaymentInfo paymentInfo);

        void onCloseRequested();
    }
}
