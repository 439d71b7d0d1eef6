/*
 * Lists product groups as rows showing name, description and a logo loaded through the Glide
 * RequestManager given to the constructor, and forwards the tapped group to an
 * OnCategoryClickListener. setItems swaps in a new list and redraws all rows. The listener is
 * copied into each holder when it is created, so setListener should come before the rows are first
 * built. bind does not touch the cover view.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.Models.BaseModel.ProductGroup;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ContactViewHolder> {

    /**
     * Starts empty so getItemCount is zero before the first setItems; setItems may still replace
     * it with null, which also counts as zero rows.
     */
    private List<ProductGroup> items = new ArrayList<>();
    private OnCategoryClickListener listener;
    private RequestManager imageLoader;


    public CategoryAdapter(RequestManager imageLoader) {
        try {
            this.imageLoader = imageLoader;

        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {

        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);

        return new ContactViewHolder(view, listener);
    }

    public void setItems(List<ProductGroup> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        TextView title;
        @BindView(R.id.txtDesc)
        TextView txtDesc;
        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindView(R.id.imgCover)
        ImageView imgCover;

        private final OnCategoryClickListener listener;

        @SuppressLint("SetTextI18n")
        void bind(final ProductGroup item) {

            title.setText(item.getName());
            txtDesc.setText(item.getDescription());
            // Glide loads the icon asynchronously into the logo view, tied to the lifecycle of the
            // request manager passed in.
            imageLoader.load(item.getIcon()).into(imgLogo);
            itemView.setOnClickListener(v -> handleClick(item, v));
        }

        private void handleClick(ProductGroup item, View ignoredView) {
            // The whole group is passed to the listener, not only its id.
            listener.onCategoryClick(item);
        }

        private ContactViewHolder(View view, OnCategoryClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }
    }


    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    public interface OnCategoryClickListener {

        void onCategoryClick(ProductGroup productGroup);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position;
        // onCreateViewHolder ignores the type.
        return position;
    }
}
