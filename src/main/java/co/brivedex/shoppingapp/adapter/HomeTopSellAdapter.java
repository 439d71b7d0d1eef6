/*
 * Shows top-selling products as rows with a name, cover image, discount badge, discounted price
 * and struck-through old price, and reports the tapped product to a listener. setProducts swaps
 * the list and redraws it. Each holder gets the listener that is current when onCreateViewHolder
 * runs, so setListener must come first. bind fills the price views from the product's full price
 * and the currency unit, and price type 1 replaces the price with the callUs text in red.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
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
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class HomeTopSellAdapter extends RecyclerView.Adapter<HomeTopSellAdapter.ContactViewHolder> {

    private RequestManager glide;
    private TopProductClickListener listener;
    private List<Products> products = new ArrayList<>();
    /**
     * Supplies the unit text added after the discounted price.
     */
    CurrencyProvider currency;

    public HomeTopSellAdapter(RequestManager glide, CurrencyProvider currency) {
        try {
            this.glide = glide;
            this.currency = currency;
        } catch (final ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }


    @Override
    public void onBindViewHolder(final HomeTopSellAdapter.ContactViewHolder holder, int position) {
        Products product = products.get(position);
        holder.bind(product);

    }

    @NonNull
    @Override
    public HomeTopSellAdapter.ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_top_sell, viewGroup, false);


        // The listener as of this call is stored in the holder; a later setListener does not
        // change existing rows.
        return new HomeTopSellAdapter.ContactViewHolder(v, listener);


    }

    public void setProducts(List<Products> products) {
        this.products = products;
        // Every visible row is rebound, since no per-item change is reported.
        notifyDataSetChanged();
    }

    public void setListener(TopProductClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return products == null ? 0 : products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is reused only for the same position
        // number.
        return position;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        TextView title;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.txtOldPrice)
        TextView txtOldPrice;
        @BindView(R.id.txtOffPercent)
        TextView txtOffPercent;
        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindString(R.string.callUs)
        String strCall;
        @BindColor(R.color.red_600)
        int colorRed;
        @BindColor(R.color.title1)
        int colorPrice;

        private final TopProductClickListener listener;

        private ContactViewHolder(View itemView, TopProductClickListener listener) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.listener = listener;


        }

        private void onItemClick(Products p, View view) {

            listener.onProductClick(p);
        }

        @SuppressLint("SetTextI18n")
        void bind(Products p) {


            title.setSelected(true);
            // The strike-through flag is OR-ed in, so repeated binds leave it set without clearing
            // other flags.
            txtOldPrice.setPaintFlags(txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            title.setText(p.getName());

            // With a full price, a percent of 20 reads "20 % "; without one the text is "0", and
            // the next line removes the badge in that case.
            txtOffPercent.setText(p.getFull_price() != null ? p.getFull_price().getDiscount_percent() + " % " : "0");
            // The badge is shown only when a full price exists and its percent is not exactly "0".
            txtOffPercent.setVisibility(p.getFull_price() != null && !p.getFull_price().getDiscount_percent().equals("0") ? View.VISIBLE : View.GONE);

            // The price views are set only when a full price exists.
            if (p.getFull_price() != null) {
                // The discounted price is formatted and followed by a space and the currency unit.
                txtPrice.setText((p.getFull_price() != null ? PriceFormatter.formatPrice(p.getFull_price().getSale_price_with_discount()) : "0") + " " + currency.getCurrencyUnit());
                // The old price gets a trailing space but no currency unit.
                txtOldPrice.setText(PriceFormatter.formatPrice(String.valueOf(p.getFull_price().getSale_price())) + " ");
                // The old price stays in the layout but is invisible when the sale and discounted
                // prices are equal by equals.
                txtOldPrice.setVisibility(p.getFull_price().getSale_price().equals(p.getFull_price().getSale_price_with_discount()) ? View.INVISIBLE : View.VISIBLE);
                // Price type 1 removes the old price and shows the callUs string in red; other
                // types restore the title1 color, which a row needs if it was red for an earlier
                // product.
                if (p.getFull_price().getPrice_type() == 1) {
                    txtOldPrice.setVisibility(View.GONE);
                    txtPrice.setText(strCall);
                    txtPrice.setTextColor(colorRed);
                } else txtPrice.setTextColor(colorPrice);

            }
            glide.load(p.getCover()).into(imgLogo);
            // The handler is replaced on every bind so that a tap reports the product shown now.
            itemView.setOnClickListener(view -> onItemClick(p, view));
        }
    }


    public interface TopProductClickListener {
        void onProductClick(Products product);
    }
}
