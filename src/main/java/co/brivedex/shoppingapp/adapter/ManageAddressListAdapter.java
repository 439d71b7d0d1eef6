/*
 * Lists saved addresses, each row showing a title and the address text with edit and delete
 * buttons. setAddresses replaces the list and redraws it. onCreateViewHolder gives each new holder
 * the listener current at that moment, and onBindViewHolder passes the adapter's context and the
 * address to bind. Tapping a row reports the address itself, and edit reports the row's current
 * position. Delete first asks for confirmation in a dialog and reports the position only after the
 * positive button; setListener has to run before rows exist.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.Models.BaseModel.AddressBase;
import co.brivedex.shoppingapp.hamrahkala.R;

import java.util.ArrayList;
import java.util.List;

public class ManageAddressListAdapter extends RecyclerView.Adapter<ManageAddressListAdapter.ContactViewHolder> {

    private Context context;
    private AddressActionListener listener;
    private List<AddressBase> addresses = new ArrayList<>();


    public ManageAddressListAdapter(Context context) {
        try {
            this.context = context;

        } catch (final ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }


    @Override
    public void onBindViewHolder(final ManageAddressListAdapter.ContactViewHolder holder, int position) {
        AddressBase addressBase = addresses.get(position);
        // The adapter's context is passed because the holder is static and needs it for the delete
        // dialog.
        holder.bind(context, addressBase);

    }

    @NonNull
    @Override
    public ManageAddressListAdapter.ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_addresslist_manage, viewGroup, false);


        return new ManageAddressListAdapter.ContactViewHolder(v, listener);


    }

    public void setAddresses(List<AddressBase> addresses) {
        this.addresses = addresses;
        // A null list is allowed; getItemCount turns it into zero rows.
        notifyDataSetChanged();
    }

    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position
        // number.
        return position;
    }

    /**
     * Static, so it can't reach the adapter's fields; the context comes in through bind.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView title;
        @BindView(R.id.txt_address)
        TextView txt_address;
        @BindView(R.id.img_delete)
        ImageView img_delete;
        @BindView(R.id.img_edit)
        ImageView img_edit;

        private AddressActionListener listener;

        ContactViewHolder(View itemView, AddressActionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        /**
         * Reports the address object captured at bind time.
         */
        private void onItemClick(AddressBase addressBase, View view) {
            listener.onAddressClick(addressBase);
        }


        private void onEditClick(View view) {
            // The position is read when the button is tapped, so it follows moves since the bind.
            listener.onEdit(getAdapterPosition());
        }

        /**
         * The position is read when the user confirms, not when the dialog opened.
         */
        private void onDeleteConfirmed(DialogInterface dialog, int which) {
            listener.onDelete(getAdapterPosition());
            dialog.dismiss();
        }

        /**
         * The yes button forwards to onDeleteConfirmed, and the no button only closes the dialog,
         * so no delete is reported.
         */
        private void onDeleteClick(Context context, View view) {


            new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setMessage(context.getResources().getString(R.string.deletAddress))
                    .setPositiveButton(context.getResources().getString(R.string.yes), (dialog, which) -> onDeleteConfirmed(dialog, which))

                    .setNegativeButton(context.getResources().getString(R.string.no), (dialog, which) -> dialog.dismiss())
                    .show();
        }

        @SuppressLint("SetTextI18n")
        void bind(Context context, AddressBase addressBase) {


            // A null or empty title falls back to the city's title, and to " - " when the city is
            // also null; e.g. an empty title with a city set shows that city's title.
            title.setText(addressBase.getTitle() != null && !addressBase.getTitle().equals("") ?
                    addressBase.getTitle() : addressBase.getCity() != null ? addressBase.getCity().getTitle() : " - ");
            txt_address.setText(addressBase.getAddress());


            // All three handlers are set again on each bind, so they refer to the address and
            // context of the current bind.
            itemView.setOnClickListener(view -> onItemClick(addressBase, view));
            img_edit.setOnClickListener(view -> onEditClick(view));
            img_delete.setOnClickListener(view -> onDeleteClick(context, view));


        }
    }

    /**
     * Edit and delete report positions, while a row tap reports the address object.
     */
    public interface AddressActionListener {
        void onEdit(int position);

        void onDelete(int position);

        void onAddressClick(AddressBase addressBase);
    }
}
