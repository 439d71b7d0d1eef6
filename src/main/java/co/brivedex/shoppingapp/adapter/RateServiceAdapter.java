/*
 * Lists ordered items with name, total price and a five-star bar, and lets the user rate each one.
 * Moving the stars writes the new rating straight back into that item's OrderDetail. The caller
 * can then read the ratings from the same objects it passed to setItems.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.Models.BaseModel.OrderDetail;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;
import co.brivedex.shoppingapp.hamrahkala.R;

import java.util.ArrayList;
import java.util.List;

public class RateServiceAdapter extends RecyclerView.Adapter<RateServiceAdapter.ContactViewHolder> {

    private final CurrencyProvider currency;
    private List<OrderDetail> items;

    public RateServiceAdapter(CurrencyProvider currency) {
        // Starting with an empty list lets the row count work before setItems is called.
        items = new ArrayList<>();
        this.currency = currency;
    }


    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_rate, parent, false);
        return new ContactViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a row only for the same
        // position.
        return position;
    }

    /** ---------------------------- Data methods ----------------------------*/

    public void setItems(List<OrderDetail> items) {
        // The caller's list is stored as it is, not copied. A null list shows no rows.
        this.items = items;
        notifyDataSetChanged();
    }

    /** ---------------------------- Udapter methods ----------------------------*/

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }


    public class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView title;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.rateBar)
        AppCompatRatingBar rateBar;


        private ContactViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }

        @SuppressLint("SetTextI18n")
        void bind(OrderDetail orderDetail) {
            title.setText(orderDetail.getProduct().getName());
            rateBar.setNumStars(5);
            rateBar.setRating(orderDetail.getRate());
            // The float rating is cut to an int, so 3.5 is stored as 3.
            rateBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> orderDetail.setRate((int) rating));
            // The order's total price is formatted and followed by the currency unit.
            txtPrice.setText(PriceFormatter.formatPrice(String.valueOf(orderDetail.getTotal_price())) + " " + currency.getCurrencyUnit());

        }
    }


}
