/*
 * Shows products as image-only rows in two layouts, chosen by each product's selected flag:
 * selected products get one layout and holder, the others get another. getItemViewType reads the
 * flag, onCreateViewHolder inflates the matching layout, and onBindViewHolder sends the product to
 * that holder's bind, which loads the cover and sets the click action. The two holders report
 * clicks differently: a selected row sends only its position, and an unselected row sends its
 * position and product. selectFirst marks the first product and redraws that row, which moves it
 * to the selected layout.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.Models.BaseModel.Products;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class HomeSpecialSellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RequestManager glide;
    private ProductActionListener listener;
    /**
     * May become null through setProducts, and getItemCount turns that into zero rows.
     */
    private List<Products> products = new ArrayList<>();


    public HomeSpecialSellAdapter(RequestManager glide) {
        try {
            this.glide = glide;

        } catch (final ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }


    public void setProducts(List<Products> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public void setListener(ProductActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing for a null or empty list. The flag is set on the product object held in the
     * list that was passed to setProducts, and notifyItemChanged makes getItemViewType read it
     * again, so row zero is rebuilt with the selected layout.
     */
    public void selectFirst() {
        if (products != null && products.size() > 0) {
            products.get(0).setSelected(true);
            notifyItemChanged(0);
        }
    }


    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for selected and 0 otherwise; these are the only two types onCreateViewHolder
        // inflates.
        return products.get(position).isSelected() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Products product = products.get(position);

        // The holder's class, not the position, decides which bind runs.
        if (holder instanceof ContactViewHolder) {
            ((ContactViewHolder) holder).bind(product);

        } else if (holder instanceof ContactCanReplyViewHolder) {
            ((ContactCanReplyViewHolder) holder).bind(product);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        switch (i) {
            case 0:
                // not selected
                View v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_home_special_sell_disable, viewGroup, false);
                // The listener is captured now, so holders created before setListener keep the
                // earlier value.
                return new ContactViewHolder(v, listener);

            case 1:
                // selected

                View v1 = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_home_special_sell, viewGroup, false);
                return new ContactCanReplyViewHolder(v1, listener);

        }
        return null;
    }

    public class ContactCanReplyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.imgLogo)
        ImageView img_logo;


        private ProductActionListener listener;

        ContactCanReplyViewHolder(View itemView, ProductActionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }


        private void onClick(View view) {
            // getAdapterPosition is read at click time, so it follows moves made since the bind;
            // RecyclerView gives NO_POSITION (-1) for a row that was removed and not yet laid out
            // again.
            listener.onItemClick(getAdapterPosition());
        }


        @SuppressLint("SetTextI18n")
        void bind(Products p) {


            glide.load(p.getCover()).into(img_logo);
            // The product is not captured here; the listener gets only the position.
            itemView.setOnClickListener(view -> onClick(view));

        }
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.imgLogo)
        ImageView img_logo;
        private ProductActionListener listener;

        ContactViewHolder(View itemView, ProductActionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }


        private void onItemClick(Products p, View view) {
            // Sends the product captured at bind time together with the position read at click
            // time.
            listener.onItemAction(getAdapterPosition(), p);
        }


        @SuppressLint("SetTextI18n")
        void bind(Products p) {


            glide.load(p.getCover()).into(img_logo);
            itemView.setOnClickListener(view -> onItemClick(p, view));

        }


    }

    /**
     * onItemClick comes from selected rows with only a position; onItemAction comes from
     * unselected rows with a position and the product.
     */
    public interface ProductActionListener {
        void onItemClick(int position);

        void onItemAction(int position, Products product);
    }


}
