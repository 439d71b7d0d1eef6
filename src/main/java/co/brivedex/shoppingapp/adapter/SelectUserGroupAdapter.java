/*
 * Shows user groups in a RecyclerView. The group whose id equals selectedGroupId is drawn with the
 * picked layout, and every other group with the plain one. setItems replaces the list outright,
 * while updateItems reconciles it by removing, inserting, then moving rows and notifying each
 * change. The reconcile steps use UserGroupBase equality through contains and indexOf, but
 * selection is matched by id alone. Taps go to the UserGroupSelectionListener: a plain row passes
 * its group, and the selected row only signals that it was tapped.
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

import co.brivedex.shoppingapp.Models.BaseModel.UserGroupBase;
import co.brivedex.shoppingapp.hamrahkala.R;

import java.util.ArrayList;
import java.util.List;

public class SelectUserGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so counting and reconciling work before setItems is called.
     */
    private List<UserGroupBase> userGroups = new ArrayList<>();

    private UserGroupSelectionListener listener;

    /**
     * Holds 0 until setSelectedGroupId runs, so a group with id 0 is drawn as selected by default.
     * Setting it does not refresh any rows.
     */
    private int selectedGroupId;

    public SelectUserGroupAdapter(Context context) {
    }

    /**
     * Adds to the list and notifies at the same index, which keeps the adapter and the
     * RecyclerView in step.
     */
    private void insertItem(int position, UserGroupBase data) {
        userGroups.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Each group missing from the current list goes in at its index in newModels. Because
     * removeMissing ran first, old [B] and new [A, B] gives [A, B] once A is inserted at 0.
     */
    private void addNewItems(List<UserGroupBase> newModels) {
        int newModelsSize = newModels.size();
        for (int i = 0; i < newModelsSize; i++) {
            UserGroupBase model = newModels.get(i);
            if (!this.userGroups.contains(model)) {
                insertItem(i, model);
            }
        }
    }

    /**
     * Walks newModels from the end and moves each group to its target index. For old [A, B] and
     * new [B, A]: index 1 moves A from 0 to 1, giving [B, A]; at index 0, B is already in place.
     */
    private void moveItems(List<UserGroupBase> newModels) {
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            UserGroupBase model = newModels.get(toPosition);
            int fromPosition = this.userGroups.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    /**
     * Goes from the last index down, so each removal leaves the indices still to be checked
     * unchanged.
     */
    private void removeMissing(List<UserGroupBase> newModels) {
        for (int i = this.userGroups.size() - 1; i >= 0; i--) {
            if (!newModels.contains(this.userGroups.get(i))) {
                removeItem(i);
            }
        }
    }

    /**
     * Removing before the add shifts the later items. notifyItemMoved gets the same pair, so the
     * animation matches the list.
     */
    private void moveItem(int fromPosition, int toPosition) {
        UserGroupBase model = this.userGroups.remove(fromPosition);
        this.userGroups.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    private UserGroupBase removeItem(int position) {
        UserGroupBase model = this.userGroups.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    // Brings the current list in line with the new one by removing, inserting and moving items.
    public void updateItems(List<UserGroupBase> newModels) {
        // Stale groups are dropped first, so the insert and move positions that follow are counted
        // against a list holding only groups that stay.
        removeMissing(newModels);
        addNewItems(newModels);
        moveItems(newModels);
    }

    public void setItems(List<UserGroupBase> userGroups) {

        try {
            // The list is copied so the caller's later edits stay out. A copy that throws, as it
            // does for null, leaves an empty list.
            this.userGroups = new ArrayList<>(userGroups);
        } catch (Exception e) {
            this.userGroups = new ArrayList<>();
        }

        // Rebinds everything at once, without the per-item animations that updateItems gives.
        notifyDataSetChanged();
    }

    public void setListener(UserGroupSelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectedGroupId(int selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
    }

    @Override
    public int getItemCount() {
        if (this.userGroups == null) {
            return 0;
        }
        return this.userGroups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matches by id, not by object equality, so a different UserGroupBase instance with the
        // selected id still counts as selected.
        if (selectedGroupId == userGroups.get(position).getId())
            return 1;

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        UserGroupBase userGroup = userGroups.get(position);

        // Each holder type binds the same group, picked by the instanceof checks.
        if (holder instanceof ContactViewHolder)
            ((ContactViewHolder) holder).bind(userGroup);
        else if (holder instanceof ContactSelectedViewHolder)
            ((ContactSelectedViewHolder) holder).bind(userGroup);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view type picks the layout. Only the selected holder keeps the listener passed here,
        // while the plain holder reads the adapter's field each time it is tapped.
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

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView title;

        ContactViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        void bind(UserGroupBase userGroup) {
            // Joining with an empty string shows "null" for a null title instead of passing null
            // to setText.
            title.setText("" + userGroup.getTitle());
            // Reset on every bind, so a recycled view reports the group it shows now.
            title.setOnClickListener(view -> onItemClicked(userGroup, view));
        }

        private void onItemClicked(UserGroupBase item, View view) {
            listener.onItemClicked(item);
        }
    }

    public class ContactSelectedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView title;

        /**
         * Captured when the holder is created, so a later setListener does not reach this holder.
         */
        private UserGroupSelectionListener listener;

        ContactSelectedViewHolder(View view, UserGroupSelectionListener listener) {
            super(view);

            ButterKnife.bind(this, view);

            this.listener = listener;
        }

        @SuppressLint("SetTextI18n")
        void bind(UserGroupBase userGroup) {
            title.setText("" + userGroup.getTitle());
            title.setOnClickListener(view -> onSelectedClicked(view));
        }

        private void onSelectedClicked(View view) {
            listener.onSelectedClicked();
        }
    }

    /**
     * onItemClicked carries the tapped unselected group. onSelectedClicked fires, with no
     * argument, when the selected row is tapped.
     */
    public interface UserGroupSelectionListener {
        void onItemClicked(UserGroupBase selectedUserGroup);

        void onSelectedClicked();
    }
}
