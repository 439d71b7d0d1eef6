/*
 * Shows article categories in a RecyclerView, each row giving the name, a child-category count and
 * a cover image loaded through Glide. The adapter keeps its own copy of the items. setCategories
 * updates that copy in place with remove, insert and move steps, and each step notifies the view,
 * so only the affected rows change. Each holder takes the click listener when it is created, and a
 * tap hands that row's category back through it.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.Models.BaseModel.CategoryLearn.Categories;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ArticleCategoryAdapter extends RecyclerView.Adapter<ArticleCategoryAdapter.ContactViewHolder> {
    private List<Categories> categories;
    private RequestManager requestManager;
    private CategoryClickListener listener;

    public ArticleCategoryAdapter(RequestManager requestManager, List<Categories> items) {
        try {

            this.requestManager = requestManager;
            // Copying the items keeps the rows independent of later edits to the caller's list,
            // and a null list throws here.
            this.categories = new ArrayList<>(items);

        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }
    private void insertCategory(int position, Categories c) {
        categories.add(position, c);
        notifyItemInserted(position);
    }
    /**
     * The index follows the position in the new list, so a missing item is inserted where it
     * belongs. For current [A, C] and new [A, B, C], B is missing at index 1 and lands between A
     * and C. Membership is decided by the model's equals.
     */
    private void insertMissingCategories(List<Categories> newCategories) {
        int index = 0;

        for (Categories category : newCategories) {
            if (!categories.contains(category)) {
                insertCategory(index, category);
            }

            index++;
        }
    }
    /**
     * Walks the new list from the end and moves each item to its target index. For current [B, A]
     * and new [A, B], step 1 finds B at 0 and moves it to 1, giving [A, B]; step 0 then finds A
     * already in place.
     */
    private void reorderCategories(List<Categories> newCategories) {
        for (int toPosition = newCategories.size() - 1; toPosition >= 0; toPosition--) {
            final Categories category = newCategories.get(toPosition);
            final int fromPosition = categories.indexOf(category);

            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveCategory(fromPosition, toPosition);
            }
        }
    }

    /**
     * Iterating backwards means a removal shifts only positions that have already been visited.
     */
    private void removeMissingCategories(List<Categories> newCategories) {
        for (int i = categories.size() - 1; i >= 0; i--) {
            final Categories category = categories.get(i);

            if (!newCategories.contains(category)) {
                removeCategory(i);
            }
        }
    }

    private void moveCategory(int fromPosition, int toPosition) {
        final Categories category = categories.remove(fromPosition);

        categories.add(toPosition, category);
        notifyItemMoved(fromPosition, toPosition);
    }

    private Categories removeCategory(int position) {
        final Categories category = categories.remove(position);

        notifyItemRemoved(position);
        return category;
    }
    // Brings the current list in line with the given one using per-item notifications
    public void setCategories(List<Categories> categories) {
        // The order matters. Removing first leaves only items that are also in the new list, so
        // insert indexes stay within range and the move pass only has to fix order.
        removeMissingCategories(categories);
        insertMissingCategories(categories);
        reorderCategories(categories);
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {
        final Categories category = categories.get(position);
        holder.bind(category, requestManager);
    }


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_article, parent, false);
        // Each holder keeps the listener that was current at creation, so setCategoryClickListener
        // has to be called before rows are first created.
        return new ContactViewHolder(view,listener);
    }
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView title;
        @BindView(R.id.txtCnt)
        TextView txtCnt;
        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        private final CategoryClickListener listener;

        private ContactViewHolder(View itemView,CategoryClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener=listener;
        }

        private void notifyCategoryClicked(Categories category, View view) {
            listener.onCategoryClick(category);
        }

        @SuppressLint("SetTextI18n")
        void bind(final Categories category, RequestManager requestManager) {


            title.setText(category.getName() + "");
            // A zero count clears the text so a reused holder does not keep a previous row's
            // count; otherwise the count is followed by a fixed label.
            if (category.getChildren_count() != 0)
                txtCnt.setText(category.getChildren_count() + " " + "دسته بندی");
            else txtCnt.setText("");
            // Glide caches both the original and the transformed image on disk and shows the
            // placeholder until the cover loads.
            requestManager
                    .load(category.getCover())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.placeholder))
                    .into(imgLogo);
            // The listener is set again on every bind, so a tap reports the category this row
            // currently shows.
            itemView.setOnClickListener(v -> notifyCategoryClicked(category, v));
        }
    }
    public void setCategoryClickListener(CategoryClickListener listener) {
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each position its own view type, so RecyclerView reuses a
        // holder only for that same position.
        return position;
    }
    public interface CategoryClickListener {
        void onCategoryClick(Categories categories);
    }
}
