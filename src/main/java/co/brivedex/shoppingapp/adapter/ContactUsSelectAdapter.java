/*
 * Shows a list of subject strings in which one, matched by value, is drawn in the picked layout.
 * setItems replaces the list, getItemViewType compares each string with selectedItem to choose
 * layout 1 or 0, and onCreateViewHolder inflates the matching holder. Only plain rows get a click
 * handler. A tap stores the string, redraws every row so the view types are worked out again, and
 * then passes the string to the listener, which must be set beforehand.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.hamrahkala.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists contact subjects as text rows. The selected subject uses the picked layout (view type 1);
 * a tap on another row selects it and tells the listener.
 */
public class ContactUsSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> items = new ArrayList<>();

    private ItemSelectionListener listener;

    /**
     * Compared by equals, so two equal strings in the list are both shown as picked; null, the
     * start value, marks no row.
     */
    private String selectedItem;

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(ItemSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).equals(selectedItem) ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1)
            return new ContactSelectedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_picked, parent, false));
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String item = items.get(position);
        // Tapping the picked row does nothing, since only ContactViewHolder gets a click listener.
        if (holder instanceof ContactViewHolder) {
            ((ContactViewHolder) holder).title.setText(item);
            ((ContactViewHolder) holder).title.setOnClickListener(view -> onItemClicked(item));
        } else if (holder instanceof ContactSelectedViewHolder)
            ((ContactSelectedViewHolder) holder).title.setText(item);
    }

    private void onItemClicked(String item) {
        selectedItem = item;
        // A full refresh is needed because the old and the new picked rows both change view type
        // and must be recreated with the other layout.
        notifyDataSetChanged();
        listener.onItemClicked(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView title;

        ContactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder of a picked row (item_city_picked).
     */
    public class ContactSelectedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView title;

        ContactSelectedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemSelectionListener {
        void onItemClicked(String selectedItem);
    }
}
