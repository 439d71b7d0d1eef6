/*
 * Shows products as rows with a name, a cover image, the original and discounted prices, a
 * discount percent and a click action that reports the tapped product. setProducts replaces the
 * shared list and redraws it. onCreateViewHolder inflates a row and hands it the listener current
 * at that moment. onBindViewHolder passes the product at a position to the holder's bind, which
 * fills the views from the product's full price and the currency unit. setListener has to run
 * before rows are created, since each holder keeps the listener it was given.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.Html;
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

public class HomeSpecialDetailSellAdapter extends RecyclerView.Adapter<HomeSpecialDetailSellAdapter.ContactViewHolder> {

    private RequestManager glide;
    private SpecialProductClickListener listener;
    /**
     * Starts empty rather than null; setProducts may still set it to null, which getItemCount
     * turns into zero rows.
     */
    private List<Products> products = new ArrayList<>();
    CurrencyProvider currency;

    public HomeSpecialDetailSellAdapter(RequestManager glide, CurrencyProvider currency) {
        try {
            this.glide = glide;
            this.currency = currency;
        } catch (final ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public void onBindViewHolder(final HomeSpecialDetailSellAdapter.ContactViewHolder holder, int position) {
        Products product = products.get(position);
        holder.bind(product);

    }

    @NonNull
    @Override
    public HomeSpecialDetailSellAdapter.ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_special_sell_detail, viewGroup, false);


        // The holder keeps the listener as of this call; a later setListener does not reach
        // holders that already exist.
        return new HomeSpecialDetailSellAdapter.ContactViewHolder(v, listener);


    }

    public void setProducts(List<Products> products) {
        this.products = products;
        // notifyDataSetChanged makes every visible row rebind, since no per-item change is
        // reported.
        notifyDataSetChanged();
    }

    public void setListener(SpecialProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position
        // number.
        return position;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        TextView title;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.txtOffPrice)
        TextView txtOffPrice;
        @BindView(R.id.txtPercent)
        TextView txtPercent;
        @BindView(R.id.imgLogo2)
        ImageView imgLogo;
        @BindString(R.string.callUs)
        String strCall;
        @BindColor(R.color.red_600)
        int colorRed;
        @BindColor(R.color.black)
        int colorPrice;
        @BindView(R.id.txtRate)
        TextView txtRate;
        private final SpecialProductClickListener listener;


        private ContactViewHolder(View itemView, SpecialProductClickListener listener) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            this.listener = listener;


        }

        /**
         * A tap passes the product captured at bind time, not a position.
         */
        private void onItemClick(Products p, View view) {
            listener.onProductClick(p);
        }

        @SuppressLint("SetTextI18n")
        void bind(Products p) {


            title.setSelected(true);
            title.setText(p.getName());
            // The strike-through flag is OR-ed into the existing flags, so repeated binds keep it
            // set and leave other paint flags alone.
            txtOffPrice.setPaintFlags(txtOffPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // With no full price, the price views are hidden, so a reused row shows no earlier
            // product's prices.
            if (p.getFull_price() != null) {
                // The struck-through original price stays in the layout but is invisible when it
                // equals the discounted price, e.g. sale 500000 and discounted 500000; the raw
                // values are compared with equals, before formatting.
                txtOffPrice.setVisibility(p.getFull_price().getSale_price().equals(p.getFull_price().getSale_price_with_discount()) ? View.INVISIBLE : View.VISIBLE);
                // Both prices are formatted and then followed by a space and the currency unit.
                txtOffPrice.setText(PriceFormatter.formatPrice(p.getFull_price().getSale_price()) + " " + currency.getCurrencyUnit());
                txtPrice.setText(PriceFormatter.formatPrice(p.getFull_price().getSale_price_with_discount()) + " " + currency.getCurrencyUnit());
                // For a percent of 15, the markup makes a large bold 15 followed by " %", rendered
                // through Html.fromHtml.
                String percent = "<big><b>" + p.getFull_price().getDiscount_percent() + "</b></big> %";
                txtPercent.setText(Html.fromHtml(percent));
                // A percent of exactly "0" removes the badge, and a discounted price of exactly
                // "0" removes the price view in the same way.
                txtPercent.setVisibility(p.getFull_price().getDiscount_percent().equals("0") ? View.GONE : View.VISIBLE);
                txtPrice.setVisibility(p.getFull_price().getSale_price_with_discount().equals("0") ? View.GONE : View.VISIBLE);
                // Price type 1 overrides what was set above: the old price is removed and the
                // price view shows the callUs string in red. Any other type sets the price color
                // back, which a row showing a new product needs after it was red.
                if (p.getFull_price().getPrice_type() == 1) {
                    txtOffPrice.setVisibility(View.GONE);
                    txtPrice.setText(strCall);
                    txtPrice.setTextColor(colorRed);
                } else txtPrice.setTextColor(colorPrice);
            } else {
                txtOffPrice.setVisibility(View.GONE);
                txtPrice.setVisibility(View.GONE);
                txtPercent.setVisibility(View.GONE);
            }


            // Glide loads the cover into the logo view and replaces any image from this holder's
            // earlier bind.
            glide.load(p.getCover()).into(imgLogo);

            // The click handler is set again on each bind so that it captures the current product.
            itemView.setOnClickListener(view -> onItemClick(p, view));
        }


    }

    /**
     * Receives the product of a tapped row.
     */
    public interface SpecialProductClickListener {
        void onProductClick(Products product);
    }


}
