/*
 * Shows a list of strings in a RecyclerView. The string equal to selectedItem is drawn with the
 * picked layout, and every other string with the plain one. Callers either replace the whole list
 * with setItems or reconcile it with updateItems, which removes rows, then inserts, then moves
 * them, and reports each step so the RecyclerView can animate it. Taps go to the
 * ItemSelectionListener: a plain row reports its string, while the selected row only reports that
 * it was tapped. setSelectedItem does not refresh any rows itself, so a new selection shows only
 * once rows are rebound.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.hamrahkala.R;

import java.util.ArrayList;
import java.util.List;

public class SelectTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount and updateItems work before any setItems call.
     */
    private List<String> items = new ArrayList<>();

    private ItemSelectionListener listener;

    /**
     * getItemViewType calls equals on this for every row, so it must be set before rows are laid
     * out.
     */
    private String selectedItem;

    /**
     * The context argument is not stored.
     */
    public SelectTimeAdapter(Context context) {
    }

    /**
     * Adds to the list and notifies at the same index, which keeps the RecyclerView's positions in
     * step with items.
     */
    private void insertItem(int position, String data) {
        items.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Inserts each string that is not yet present at its index in newModels. It runs after
     * removeMissing, so for old [b] and new [a, b] the string a goes in at 0, giving [a, b].
     */
    private void addNewItems(List<String> newModels) {
        int newModelsSize = newModels.size();
        for (int i = 0; i < newModelsSize; i++) {
            String model = newModels.get(i);
            if (!this.items.contains(model)) {
                insertItem(i, model);
            }
        }
    }

    /**
     * Walks newModels from the last index down and moves each string from where it sits now to its
     * target index. For items [a, b] and new [b, a]: at index 1, a sits at 0 and moves to 1,
     * giving [b, a]; at index 0, b is already in place, so nothing moves.
     */
    private void moveItems(List<String> newModels) {
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            String model = newModels.get(toPosition);
            int fromPosition = this.items.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    /**
     * Walks backwards so that removing index i does not shift the indices still to be visited.
     */
    private void removeMissing(List<String> newModels) {
        for (int i = this.items.size() - 1; i >= 0; i--) {
            if (!newModels.contains(this.items.get(i))) {
                removeItem(i);
            }
        }
    }

    /**
     * Removing first shifts later items down before the add. notifyItemMoved gets the same from/to
     * pair, so the animation matches the list.
     */
    private void moveItem(int fromPosition, int toPosition) {
        String model = this.items.remove(fromPosition);
        this.items.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    private String removeItem(int position) {
        String model = this.items.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    // Brings the current list in line with the new one by removing, inserting and moving items.
    public void updateItems(List<String> newModels) {
        // Removal runs first, so the insert indices and the indexOf lookups that follow are
        // counted against a list holding only strings that stay.
        removeMissing(newModels);
        addNewItems(newModels);
        moveItems(newModels);
    }

    public void setItems(List<String> items) {

        try {
            // The list is copied, so later changes to the caller's list do not reach the adapter.
            // If the copy throws, as it does for null, the adapter falls back to an empty list.
            this.items = new ArrayList<>(items);
        } catch (Exception e) {
            this.items = new ArrayList<>();
        }

        // Rebinds every row with no per-item animation, unlike updateItems.
        notifyDataSetChanged();
    }

    public void setListener(ItemSelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 picks the picked layout in onCreateViewHolder and type 0 picks the plain one. If
        // the selected string appears more than once, every copy gets type 1.
        if (selectedItem.equals(items.get(position)))
            return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        String item = items.get(position);

        // The instanceof checks send the string to whichever holder type was created for this
        // row's view type.
        if (holder instanceof ContactViewHolder)
            ((ContactViewHolder) holder).bind(item);
        else if (holder instanceof ContactSelectedViewHolder)
            ((ContactSelectedViewHolder) holder).bind(item);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only the selected holder receives the listener here. The plain holder reads the
        // adapter's listener field each time it is tapped.
        switch (viewType) {
            case 0:
                View viewContact = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_city, parent, false);
                return new ContactViewHolder(viewContact);
            case 1:
                View viewContactSelected = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_city_picked, parent, false);
                return new ContactSelectedViewHolder(viewContactSelected, listener);
        }

        return null;
    }

    /**
     * Plain row. A tap passes the row's string to whatever listener the adapter holds at that
     * moment.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView title;

        ContactViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        void bind(String item) {
            // Joining with an empty string turns a null item into the text "null" instead of
            // passing null to setText.
            title.setText("" + item);
            // The click listener is set again on every bind, so a recycled view reports the string
            // it shows now.
            title.setOnClickListener(view -> onItemClicked(item, view));
        }

        private void onItemClicked(String item, View view) {
            listener.onItemClicked(item);
        }
    }

    /**
     * Selected row. It keeps the listener it was created with, so a later setListener does not
     * reach holders that already exist.
     */
    public class ContactSelectedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView title;

        private ItemSelectionListener listener;

        ContactSelectedViewHolder(View view, ItemSelectionListener listener) {
            super(view);

            ButterKnife.bind(this, view);

            this.listener = listener;
        }

        @SuppressLint("SetTextI18n")
        void bind(String item) {
            title.setText("" + item);
            title.setOnClickListener(view -> onSelectedClicked(view));
        }

        private void onSelectedClicked(View view) {
            listener.onSelectedClicked();
        }
    }

    /**
     * Row callbacks: onItemClicked carries the tapped unselected string, and onSelectedClicked
     * fires with no argument when the selected row is tapped.
     */
    public interface ItemSelectionListener {
        void onItemClicked(String selectedItem);

        void onSelectedClicked();
    }
}
