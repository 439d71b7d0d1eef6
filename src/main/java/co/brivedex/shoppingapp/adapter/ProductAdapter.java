/*
 * Shows products in a RecyclerView and keeps each row's basket count in step with a Room cart
 * table. The adapter owns its item list: setItems replaces it, appendItems extends it, and
 * updateItems edits it in place with insert, move and remove notifications. Each holder reads the
 * stored count for its product when bound, and its basket, plus and minus buttons write counts
 * back through the cart DAO and refresh the app-wide basket badge. Holders capture the click
 * listener when they are created, so setListener must run before rows are built.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.CartDao;
import co.brivedex.shoppingapp.Models.BaseModel.CartItem2;
import co.brivedex.shoppingapp.Models.BaseModel.Products;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every holder: it is read on each bind and written on each count change.
     */
    private final CartDao cartDao;
    private ItemClickListener listener;
    private List<Products> items;
    private RequestManager imageLoader;
    private CurrencyProvider currency;

    /**
     * The DAO comes from appDatabase.getInstance with the application context rather than from
     * appDatabase itself.
     */
    public ProductAdapter(RequestManager imageLoader, CurrencyProvider currency, AppDatabase appDatabase) {
        try {
            this.imageLoader = imageLoader;
            this.currency = currency;
            cartDao = appDatabase.getInstance(App.getContext()).cartDao();
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    /**
     * The position must lie between 0 and the current size, or List.add throws
     * IndexOutOfBoundsException.
     */
    private void addItem(int position, Products model) {
        items.add(position, model);
        notifyItemInserted(position);
    }

    /**
     * Inserts each new item that is not yet present, matched by equals, at its index in the new
     * list. For example, current [A, C] and new [A, B, C]: B is missing and goes in at index 1,
     * giving [A, B, C].
     */
    private void addNewItems(List<Products> newItems) {
        int itemCount = newItems.size();
        for (int i = 0; i < itemCount; ++i) {
            Products item = newItems.get(i);
            if (!items.contains(item)) {
                addItem(i, item);
            }
        }
    }

    /**
     * Walks the new list from its end and moves each misplaced item to its target index. For
     * example, current [B, A] and new [A, B]: at index 1, B is found at 0 and moved to 1, giving
     * [A, B]; at index 0, A is already in place.
     */
    private void moveItems(List<Products> newItems) {
        for (int toPosition = newItems.size() - 1; toPosition >= 0; --toPosition) {
            Products item = newItems.get(toPosition);
            final int fromPosition = items.indexOf(item);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    /**
     * Runs from the end so that removing an item never shifts an index not yet checked.
     */
    private void removeMissingItems(List<Products> newItems) {
        for (int i = items.size() - 1; i >= 0; --i) {
            final Products item = items.get(i);
            if (!newItems.contains(item)) {
                removeItem(i);
            }
        }
    }

    /**
     * Removing before adding gives toPosition the meaning it has in the list after the move, which
     * is what notifyItemMoved expects.
     */
    private void moveItem(int fromPosition, int toPosition) {
        final Products model = items.remove(fromPosition);
        items.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    private void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Copying the current list throws when it is still null; the catch then starts from an empty
     * list. A null argument is not caught and throws at addAll.
     */
    public void appendItems(List<Products> items) {
        try {
            this.items = new ArrayList<>(this.items);
        } catch (Exception e) {
            this.items = new ArrayList<>();
        }

        // With rows already shown, only the new range is announced. For example, 10 rows plus 5
        // items calls notifyItemRangeInserted(10, 5). An empty list takes a full refresh instead.
        if (this.items.size() > 0) {
            int pos = this.items.size();
            this.items.addAll(items);

            notifyItemRangeInserted(pos, items.size());

        } else {
            this.items.addAll(items);
            notifyDataSetChanged();

        }

    }

    // Syncs the current list with the new one: drops missing items, inserts new ones, then reorders.
    public void updateItems(List<Products> items) {
        // Removing first leaves only shared items, so each insertion at a new-list index stays in
        // range. Moves run last, once every item is present. The list must have been set by
        // setItems or appendItems before this is called.
        removeMissingItems(items);
        addNewItems(items);
        moveItems(items);
    }

    /**
     * Redraws every row whatever isLoading holds.
     */
    public void refreshAll(boolean isLoading) {
        notifyDataSetChanged();
    }

    /**
     * Copies the caller's list, so later changes to it do not reach the adapter. A null argument
     * makes the copy throw, and the catch leaves an empty list.
     */
    public void setItems(List<Products> items) {
        try {
            this.items = new ArrayList<>(items);
        } catch (Exception e) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * With a non-empty list the position must be a valid index. An empty list only triggers a full
     * refresh.
     */
    public void setItemSelected(int position, boolean selected) {
        if (items.size() > 0) {
            items.get(position).setSelected(selected);
            notifyItemChanged(position);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // The list stays null until setItems or appendItems runs, and a null list means no rows.
        if (items == null) return 0;
        else return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the product's hashCode, so products that hash alike share an id.
        return items.get(position).hashCode();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns 1, so the null return after the switch is never reached
        // through this adapter.
        switch (viewType) {
            case 1:
                return new ContactViewSelectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_selected,
                        parent, false), listener);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContactViewSelectHolder) ((ContactViewSelectHolder) holder).bind(items.get(position));

    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Receives the product of a tapped in-stock row.
     */
    public interface ItemClickListener {
        void onItemClick(Products products);

    }


    /**
     * An inner class, so each holder uses the adapter's imageLoader, currency, cartDao and
     * setItemSelected.
     */
    public class ContactViewSelectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtDesc)
        TextView txtDesc;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.txtPercent)
        TextView txtPercent;
        @BindView(R.id.txtCountBasket)
        TextView txtCountBasket;
        @BindView(R.id.edtCnts)
        TextView edtCnts;
        @BindView(R.id.imgMinus)
        ImageView imgMinus;
        @BindView(R.id.imgPluse)
        ImageView imgPluse;
        @BindView(R.id.imgBasket)
        ImageView imgBasket;
        @BindView(R.id.ConstraintLayoutf2)
        ConstraintLayout layoutCount;
        @BindView(R.id.layout)
        ConstraintLayout layout;

        @BindColor(R.color.red_600)
        int colorRed;
        @BindColor(R.color.titlePrice)
        int colorPrice;
        @BindColor(R.color.redCount)
        int colorEmptyPrdct;
        @BindString(R.string.callUs)
        String strCall;
        @BindString(R.string.emptyProduct)
        String emptyProduct;


        /**
         * Fixed at creation from the adapter's listener at that moment; a later setListener call
         * does not reach existing holders.
         */
        private final ItemClickListener listener;

        ContactViewSelectHolder(View itemView, ItemClickListener listener) {

            super(itemView);
            // Must run before bind, since it fills every annotated view, color and string field.
            ButterKnife.bind(this, itemView);
            this.listener = listener;

        }

        /**
         * Overwrites the product's count with the stored cart count for its id, so the row shows
         * the saved basket amount. Click listeners are reassigned on every bind, so a reused row
         * acts on its current product.
         */
        @SuppressLint("SetTextI18n")
        void bind(Products item) {

            txtTitle.setText(item.getName());
            txtDesc.setText(item.getBrief_description());
            // The description line is hidden when the text is null or empty.
            txtDesc.setVisibility(item.getBrief_description() == null || item.getBrief_description().equals("") ? View.GONE : View.VISIBLE);

            imageLoader.load(item.getCover()).into(imgLogo);
            item.setCount(cartDao.getCount(item.getId()));

            if (item.getFull_price() != null) {
                // A discount of "15" renders as a large bold "15%"; a discount of exactly "0"
                // hides the label.
                String formattedText = "<big><b>" + item.getFull_price().getDiscount_percent() + "%</b></big>";
                txtPercent.setText(Html.fromHtml(formattedText));
                txtPercent.setVisibility(item.getFull_price().getDiscount_percent().equals("0") ? View.GONE : View.VISIBLE);
                // The formatted sale price is followed by the currency unit. Price type 1 then
                // replaces it with the call-us text in red.
                txtPrice.setText(PriceFormatter.formatPrice(String.valueOf(item.getFull_price().getSale_price_with_discount())) + " " + currency.getCurrencyUnit());
                if (item.getFull_price().getPrice_type() == 1) {
                    txtPrice.setText(strCall);
                    txtPrice.setTextColor(colorRed);
                } else {
                    txtPrice.setTextColor(colorPrice);
                }
            } else {
                // A reused row shows no earlier product's price.
                txtPrice.setText("");
                txtPercent.setVisibility(View.GONE);
            }

            // With decimal shopping set to 1 the raw double is shown, so 1.5 gives "1.5".
            // Otherwise Math.round is applied, so 1.5 gives "2".
            edtCnts.setText((item.getDecimal_shopping() == 1 ? item.getCount() + "" : (int) Math.round(item.getCount()) + ""));
            // The badge is recomputed from the whole cart table on every bind.
            App.getBasketBadge().update("" + PriceFormatter.getCartCount(cartDao));

            imgBasket.setOnClickListener(view -> onBasketClick(item, view));
            imgPluse.setOnClickListener(view -> onPlusClick(item, view));
            imgMinus.setOnClickListener(view -> onMinusClick(item, view));

            layoutCount.setVisibility((item.getCount() == 0 ? View.GONE : View.VISIBLE));
            // Products with side features get neither plus nor minus button.
            imgMinus.setVisibility((item.getSideFeatures() != null && item.getSideFeatures().size() > 0 ? View.GONE : View.VISIBLE));
            imgPluse.setVisibility((item.getSideFeatures() != null && item.getSideFeatures().size() > 0 ? View.GONE : View.VISIBLE));


            // A null stock value or a parsed value of 1 or more counts as in stock. parseInt
            // throws NumberFormatException on text that is not an integer.
            if (item.getExisting_number() == null || Integer.parseInt(item.getExisting_number()) >= 1) {
                txtCountBasket.setVisibility(View.GONE);
                layout.setAlpha(1);
                imgBasket.setVisibility(item.getCount() > 0 ? View.GONE : View.VISIBLE);
                imgBasket.setVisibility(item.getFull_price() != null && item.getFull_price().getSale_price_with_discount().equals("0") ? View.GONE : View.VISIBLE);
                imgBasket.setVisibility((item.getSideFeatures() != null && item.getSideFeatures().size() > 0 ? View.GONE : View.VISIBLE));
                // Only in-stock rows get a real click handler.
                itemView.setOnClickListener(view -> onRowClick(item, view));

            } else {
                // Out of stock: show the empty label, dim the row and ignore clicks.
                imgBasket.setVisibility(View.GONE);
                txtCountBasket.setVisibility(View.VISIBLE);
                txtCountBasket.setText(emptyProduct);
                txtCountBasket.setTextColor(colorEmptyPrdct);
                layout.setAlpha(0.5f);
                itemView.setOnClickListener(view -> {
                });

            }

            // Runs the same stock test again. For in-stock rows, its basket and counter visibility
            // replace the values set above.
            if (item.getExisting_number() == null || Integer.parseInt(item.getExisting_number()) >= 1) {
                txtCountBasket.setText("");
                layout.setAlpha(1);
                imgBasket.setVisibility(item.getCount() > 0 ? View.GONE : View.VISIBLE);
                layoutCount.setVisibility((item.getCount() == 0 ? View.GONE : View.VISIBLE));
                // Since && binds tighter than ||, the basket shows only when the count is 0 or
                // less and either there is no price or the tax-and-discount sale price is not "0".
                imgBasket.setVisibility(item.getCount() > 0 || item.getFull_price() != null && item.getFull_price().getSale_price_with_tax_and_discount().equals("0") ? View.GONE : View.VISIBLE);

            } else {
                imgBasket.setVisibility(View.GONE);
                txtCountBasket.setText(emptyProduct);
                txtCountBasket.setTextColor(colorEmptyPrdct);
                layout.setAlpha(0.5f);

            }

        }

        /**
         * A negative stock value means no stock or maximum limit: the count simply grows by one.
         * Otherwise a nonzero maximum blocks at count >= maximum, and the stock value caps the
         * count. The badge is refreshed on every path, including refused ones.
         */
        void increment(Products item) {

            if (item.getExisting_number() != null && Integer.parseInt(item.getExisting_number()) < 0) {

                // The first unit also swaps the basket button for the counter.
                if (item.getCount() == 0) {
                    item.setCount(item.getCount() + 1);
                    edtCnts.setText("" + (int) Math.round(item.getCount()));
                    // The same insert call stores both the first and each later count for the
                    // product id.
                    cartDao.insert(new CartItem2(item.getId(), item.getCount(), item.getSideFeatures()));
                    imgBasket.setVisibility(View.GONE);
                    layoutCount.setVisibility(View.VISIBLE);

                } else {
                    item.setCount(item.getCount() + 1);
                    edtCnts.setText("" + (int) Math.round(item.getCount()));
                    cartDao.insert(new CartItem2(item.getId(), item.getCount(), item.getSideFeatures()));

                }

            } else if (item.getMaximum_order_no() != 0 && item.getCount() >= item.getMaximum_order_no()) {

                // The count and the cart stay unchanged here.
                Toast.makeText(App.getContext(), "" + App.getContext().getResources().getString(R.string.cantCountMore), Toast.LENGTH_SHORT).show();

            } else {
                // A null stock value counts as in stock, as bind shows it.
                if (item.getExisting_number() == null || item.getCount() <= Integer.parseInt(item.getExisting_number())) {
                    // Example with a stock of 3: a count of 3 passes this test, becomes 4 and is
                    // rolled back below with a toast. A count already above 3 fails the test and
                    // nothing changes, with no toast.
                    if (item.getCount() == 0) {
                        item.setCount(item.getCount() + 1);
                        edtCnts.setText("" + (int) Math.round(item.getCount()));
                        cartDao.insert(new CartItem2(item.getId(), item.getCount(), item.getSideFeatures()));
                        imgBasket.setVisibility(View.GONE);
                        layoutCount.setVisibility(View.VISIBLE);

                    } else {
                        item.setCount(item.getCount() + 1);
                        // Roll back when the new count exceeds the available stock.
                        if (item.getExisting_number() != null && item.getCount() > Integer.parseInt(item.getExisting_number())) {
                            item.setCount(item.getCount() - 1);
                            Toast.makeText(App.getContext(), "" + App.getContext().getResources().getString(R.string.cantCountMore), Toast.LENGTH_SHORT).show();

                        } else {

                            edtCnts.setText("" + (int) Math.round(item.getCount()));
                            cartDao.insert(new CartItem2(item.getId(), item.getCount(), item.getSideFeatures()));

                        }
                    }
                }
            }

            App.getBasketBadge().update("" + PriceFormatter.getCartCount(cartDao));

        }

        /**
         * Used by the basket button. With a minimum of 3 and a count of 0, the count jumps
         * straight to 3 and is stored. Once the count meets the minimum, a single increment runs
         * instead.
         */
        private void applyMinOrder(Products item) {
            if ((item.getMinOrderNo() > 0) && (item.getMinOrderNo() > item.getCount())) {
                item.setCount(item.getMinOrderNo());
                edtCnts.setText("" + (int) Math.round(item.getCount()));
                cartDao.insert(new CartItem2(item.getId(), item.getCount(), item.getSideFeatures()));
                imgBasket.setVisibility(View.GONE);
                layoutCount.setVisibility(View.VISIBLE);
                App.getBasketBadge().update("" + PriceFormatter.getCartCount(cartDao));
            } else {
                increment(item);
            }
        }

        private void onBasketClick(Products item, View view) {
            applyMinOrder(item);
        }

        private void onPlusClick(Products item, View view) {
            increment(item);
        }

        private void onMinusClick(Products item, View view) {
            // The count never drops below 0: 1 or less, such as half a unit, becomes 0.
            item.setCount((item.getCount() <= 1 ? 0 : item.getCount() - 1));
            // The same decimal-or-rounded display rule as in bind.
            edtCnts.setText((item.getDecimal_shopping() == 1 ? item.getCount() + "" : (int) Math.round(item.getCount()) + ""));
            // The stored count is updated first, and the row is deleted only once the count
            // reaches 0.
            cartDao.updateCount(item.getId(), item.getCount());
            if (item.getCount() == 0) {
                // getAdapterPosition gives the row's current index. notifyItemChanged then redraws
                // the row, which hides the counter.
                setItemSelected(getAdapterPosition(), false);
                cartDao.deleteById(item.getId());
            }
        }

        /**
         * Passes the product to the listener the holder captured at creation.
         */
        private void onRowClick(Products item, View view) {
            listener.onItemClick(item);
        }
    }

}
