/*
 * Lists products as rows showing name, discount badge, price in the current currency unit and a
 * Glide-loaded cover image, and forwards a tapped product to an OnProductClickListener.
 * setProducts swaps the list and redraws all rows. Each holder copies the listener when it is
 * built, so setListener should be called first. The price text comes from PriceFormatter and
 * CurrencyProvider, except for price type 1, which shows the call-us string in red.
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

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.Models.BaseModel.Products;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class HomeNewSellAdapter extends RecyclerView.Adapter<HomeNewSellAdapter.ContactViewHolder> {

    private List<Products> products = new ArrayList<>();
    private OnProductClickListener listener;
    private RequestManager imageLoader;
    /**
     * Read at every bind, so a change of currency unit shows on rows bound after the change.
     */
    CurrencyProvider currencyProvider;

    public HomeNewSellAdapter(RequestManager imageLoader, CurrencyProvider currencyProvider) {
        try {
            this.imageLoader = imageLoader;
            this.currencyProvider = currencyProvider;

        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {

        holder.bind(products.get(position));
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_new_sell, parent, false);

        return new ContactViewHolder(view, listener);
    }

    public void setProducts(List<Products> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public void setListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        TextView title;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.txtOffPercent)
        TextView txtOffPercent;
        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindView(R.id.view8)
        View view;
        @BindColor(R.color.red_600)
        int colorRed;
        @BindColor(R.color.black)
        int colorPrice;
        @BindString(R.string.callUs)
        String strCall;
        private final OnProductClickListener listener;

        @SuppressLint("SetTextI18n")
        void bind(final Products item) {

            title.setSelected(true);
            title.setText(item.getName());
            // A full price with discount 15 makes the badge read "15 % "; with no full price it
            // reads "0".
            txtOffPercent.setText(item.getFull_price() != null ? item.getFull_price().getDiscount_percent() + " % " : "0");
            // The badge is shown only when a full price exists and its discount string is not
            // exactly "0"; otherwise it is removed from the layout.
            txtOffPercent.setVisibility(item.getFull_price() != null && !item.getFull_price().getDiscount_percent().equals("0") ? View.VISIBLE : View.GONE);
            // The view8 view is hidden on the first row but keeps its space, because it is set
            // INVISIBLE rather than GONE.
            view.setVisibility(getAdapterPosition() == 0 ? View.INVISIBLE : View.VISIBLE);

            // Built as the formatted sale price with discount, a space and the currency unit; with
            // no full price the number part is "0".
            txtPrice.setText((item.getFull_price() != null ? PriceFormatter.formatPrice(item.getFull_price().getSale_price_with_discount()) : "0") + " " + currencyProvider.getCurrencyUnit());
            // price type 1 shows the call-us text instead of a price
            if (item.getFull_price() != null && item.getFull_price().getPrice_type() == 1) {
                // Overwrites the price text set just above.
                txtPrice.setText(strCall);
                txtPrice.setTextColor(colorRed);
            } else {
                // The color is reset in this case because a rebound holder may still carry red
                // from an earlier call-us product.
                txtPrice.setTextColor(colorPrice);
            }


            imageLoader.load(item.getCover()).into(imgLogo);
            itemView.setOnClickListener(v -> handleClick(item, v));
        }

        private void handleClick(Products item, View ignoredView) {
            listener.onProductClick(item);
        }

        private ContactViewHolder(View view, OnProductClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }
    }


    @Override
    public int getItemCount() {
        if (products == null)
            return 0;
        return products.size();
    }

    public interface OnProductClickListener {

        void onProductClick(Products product);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only rebound at the position it was
        // made for.
        return position;
    }


}
