/*
 * Shows addresses as text rows whose layout follows each AddressBase's own selected flag: view
 * type 1 inflates the picked row, 0 the plain one. The adapter never changes that flag itself. A
 * tap only reports the row's position, and the address when selecting, to the listener. The
 * listener must update the items and call setItems for the row to switch layout.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.shoppingapp.Models.BaseModel.AddressBase;
import co.brivedex.shoppingapp.hamrahkala.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's addresses for an order. A selected address uses the picked row (view type 1);
 * tapping a row selects it, tapping the selected row deselects it.
 */
public class PaymentAddresssAdapter extends RecyclerView.Adapter<PaymentAddresssAdapter.ContactViewHolder> {

    private final LayoutInflater inflater;
    private List<AddressBase> items = new ArrayList<>();
    private AddressListener listener;

    public PaymentAddresssAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setListener(AddressListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself rather than a copy, so changes the caller makes to it show after
     * the next refresh.
     */
    public void setItems(List<AddressBase> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isSelected() ? 1 : 0;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_city_picked : R.layout.item_city;
        return new ContactViewHolder(inflater.inflate(layout, parent, false));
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
        private final TextView title;

        ContactViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text);
        }

        @SuppressLint("SetTextI18n")
        void bind(AddressBase address) {
            // Title on the first line and the address on the second, in the one text view.
            title.setText(address.getTitle() + "\n" + address.getAddress());
            title.setOnClickListener(v -> {
                // Read at tap time, so it is the row's current place in the adapter, not the one
                // it had when it was bound.
                int position = getAdapterPosition();
                if (address.isSelected())
                    listener.onAddressDeselected(position);
                else
                    listener.onAddressSelected(position, address);
            });
        }
    }

    public interface AddressListener {
        void onAddressSelected(int position, AddressBase address);

        void onAddressDeselected(int position);
    }
}
