/*
 * Shows product groups as rows, each with a name and an icon loaded through the given Glide
 * RequestManager, and reports taps on a row to a GroupClickListener. setGroups stores the caller's
 * list itself rather than a copy, and redraws every row. The title color is chosen on each bind
 * from the highlighted flag. Each holder keeps the listener that was current when it was created.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.Models.BaseModel.ProductGroup;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ContactViewHolder> {

    private List<ProductGroup> groups = new ArrayList<>();

    private boolean highlighted = false;

    private GroupClickListener listener;

    /**
     * Provided by the caller and used in bind for every icon load.
     */
    private RequestManager glide;

    public SubCategoryAdapter(RequestManager glide) {
        try {
            this.glide = glide;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.bind(groups.get(position));
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_sub_category, parent, false);
        // The listener is captured per holder, so setListener has to come before rows are created
        // to reach them.
        return new ContactViewHolder(view, listener);
    }

    public void setGroups(List<ProductGroup> groups) {
        // Keeps the caller's list without copying, so later edits to it show up as rows are
        // rebound. A null list counts as empty in getItemCount.
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setListener(GroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        if (this.groups == null) {
            return 0;
        }
        return this.groups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder made for position 3 is only ever
        // recycled into position 3.
        return position;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView title;
        @BindView(R.id.imgLogo)
        ImageView imgLogo;

        @BindColor(R.color.titleGroup)
        int clrWhite;
        @BindColor(R.color.title)
        int clrCategory;

        private final GroupClickListener listener;

        @SuppressLint("SetTextI18n")
        void bind(ProductGroup group) {
            // Uses clrWhite when highlighted is true and clrCategory otherwise.
            title.setTextColor(highlighted ? clrWhite : clrCategory);
            title.setText(group.getName());
            // Sets the selected state, which a TextView needs before a marquee-ellipsized title
            // will scroll.
            title.setSelected(true);

            // Glide loads the icon in the background into imgLogo. A new into() call on a reused
            // view cancels that view's earlier request.
            glide.load(group.getIcon()).into(imgLogo);

            // The whole row is clickable, not just the title. The listener is set on each bind so
            // the row reports the group it shows now.
            itemView.setOnClickListener(view -> onItemClicked(group, view));
        }

        private ContactViewHolder(View view, GroupClickListener listener) {
            super(view);

            ButterKnife.bind(this, view);

            this.listener = listener;
        }

        private void onItemClicked(ProductGroup group, View view) {
            listener.onGroupClicked(group);
        }
    }

    /**
     * Receives the ProductGroup of the tapped row.
     */
    public interface GroupClickListener {
        void onGroupClicked(ProductGroup clickedGroup);
    }
}
