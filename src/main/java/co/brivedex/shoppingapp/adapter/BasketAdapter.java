/*
 * Shows cart items in a RecyclerView using two content row kinds plus a loading footer type. The
 * first kind is a row with a read-only count and basket, plus and minus buttons; the second is an
 * edit row with a checkbox. Every row's view type comes from editMode and showLoading, so changing
 * editMode rebuilds all rows. Count changes made in a row update the shared product or CartItem,
 * are written through the CartDao keyed by product id, and are reported to the
 * ProductChangeListener each holder received at creation. The adapter keeps its own copy of the
 * list it is given but shares the CartItem objects, which binding and clicks mutate.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.CartDao;
import co.brivedex.shoppingapp.Models.BaseModel.CartItem;
import co.brivedex.shoppingapp.Models.BaseModel.CartItem2;
import co.brivedex.shoppingapp.Models.BaseModel.Products;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class BasketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When true, getItemViewType turns the last position into the loading footer instead of adding
     * an extra row.
     */
    private boolean showLoading = false;
    /**
     * Null until setItems or addItems runs. getItemCount treats null as empty, but methods that
     * index it, such as updateSelection, need it set.
     */
    private List<CartItem> items;
    /**
     * Decides which holder every row uses; see getItemViewType.
     */
    private boolean editMode;
    /**
     * Read only in onCreateViewHolder, where each new holder keeps its own copy. Set it before
     * rows are first created, because holders made earlier keep the old value and call it on count
     * changes.
     */
    private ProductChangeListener listener;
    private RequestManager imageLoader;
    private CurrencyProvider currencyProvider;
    /**
     * Every count read and write from both holders goes through this one DAO, keyed by product id.
     */
    private CartDao cartDao;

    /**
     * Keeps the image loader and currency provider for the holders' bind methods, and fetches the
     * CartDao once for all rows.
     */
    public BasketAdapter(RequestManager imageLoader, CurrencyProvider currencyProvider, AppDatabase database) {

        try {
            this.imageLoader = imageLoader;
            this.currencyProvider = currencyProvider;
            cartDao = database.getInstance(App.getContext()).cartDao();
        } catch (final ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }


    public void addItems(List<CartItem> items) {
        // When this.items is still null, the ArrayList constructor throws NullPointerException and
        // the catch starts an empty list.
        try {
            this.items = new ArrayList<>(this.items);
        } catch (Exception ex) {
            this.items = new ArrayList<>();
        }
        // With rows already present, only the new range is announced. For example, 3 existing
        // items plus 2 added gives notifyItemRangeInserted(3, 2). An empty start uses a full
        // refresh. A null argument throws from addAll.
        if (this.items.size() > 0) {
            int sizeBefore = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(sizeBefore, items.size());
        } else {
            this.items.addAll(items);
            notifyDataSetChanged();
        }

    }

    /**
     * Empties the list in place. With no list yet, it only notifies.
     */
    public void clearItems() {
        if (items != null)
            this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Only forces every row to rebind.
     */
    public void refreshLoading(final boolean showLoading) {
        notifyDataSetChanged();
    }

    /**
     * Keeps a shallow copy, so later adds or removals in the caller's list are not seen, while the
     * CartItem objects stay shared. A null list lands in the catch and gives an empty adapter.
     */
    public void setItems(List<CartItem> items) {
        try {
            this.items = new ArrayList<>(items);
        } catch (Exception ex) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }


    public void setListener(ProductChangeListener listener) {
        this.listener = listener;
    }


    /**
     * index must be a valid position in items. Only the product's selected flag changes, and only
     * that row is rebound; for example, (2, false) unselects items[2] and calls
     * notifyItemChanged(2). On an empty list, no item is touched and everything is rebound
     * instead.
     */
    public void updateSelection(int index, boolean isSelect) {

        if (items.size() > 0) {
            items.get(index).getProduct().setSelected(isSelect);
            notifyItemChanged(index);
        } else {
            notifyDataSetChanged();
        }

    }
    /**
     * Because every row's view type depends on editMode, a full refresh is needed for RecyclerView
     * to create holders of the other kind.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows without changing editMode.
     */
    public void refreshEditMode(boolean editMode) {
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A list not yet set counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(final int position) {
        // Ids come from CartItem.hashCode widened to long, so two items with equal hash codes get
        // the same id.
        return items.get(position).hashCode();
    }

    // 1 = selectable item, 2 = item in edit mode, 3 = loading footer
    @Override
    public int getItemViewType(final int position) {
        int vType;
        // With showLoading set, the footer replaces the last real item rather than being added,
        // since getItemCount does not count it. For 5 items, position 4 is type 3 and positions 0
        // to 3 are type 1, even in edit mode. Without it, all rows share one type: 2 in edit mode,
        // 1 otherwise.
        if (showLoading) {
            vType = position == items.size() - 1 ? 3 : 1;
        } else
            vType = editMode ? 2 : 1;
        return vType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // LoadingHolder rows match neither check and are left as inflated.
        if (holder instanceof ContactViewSelectHolder)
            ((ContactViewSelectHolder) holder).bind(items.get(position));
        else if (holder instanceof ContactViewEditHolder)
            ((ContactViewEditHolder) holder).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The cases match the types from getItemViewType. Each content holder gets the listener
        // held at this moment.
        switch (viewType) {
            case 1:
                return new ContactViewSelectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_selected, parent, false), listener);
            case 2:
                return new ContactViewEditHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_checked, parent, false), listener);
            case 3:
                return new LoadingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
        }
        // Any other view type yields null.
        return null;
    }

    /**
     * Row for type 1: shows one cart product with a read-only count, and changes that count
     * through the basket, plus and minus buttons or a tap on the row. Each change is written to
     * cartDao. bind reloads the count from the DAO, so a rebind shows the stored value, not the
     * in-memory one.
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
        /**
         * Declared as a TextView here; bind disables it, so the count changes only through the
         * buttons.
         */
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

        /**
         * Called after count changes. It must be non-null, since no call site checks it.
         */
        private final ProductChangeListener listener;

        @BindColor(R.color.red_600)
        int colorRed;
        @BindColor(R.color.titlePrice)
        int colorPrice;
        @BindString(R.string.callUs)
        String strCall;

        ContactViewSelectHolder(final View itemView, final ProductChangeListener listener) {
            super(itemView);
            // Fills the annotated fields from itemView; they are ready once this returns.
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @SuppressLint("SetTextI18n")
        void bind(final CartItem cartItem) {

            txtTitle.setText(cartItem.getProduct().getName());
            txtDesc.setText(cartItem.getProduct().getBrief_description());
            txtDesc.setVisibility(cartItem.getProduct().getBrief_description() == null || cartItem.getProduct().getBrief_description().equals("") ? View.GONE : View.VISIBLE);
            imageLoader.load(cartItem.getProduct().getCover()).into(imgLogo);
            // The count is read back from cartDao on every bind and written into the shared
            // product, so the row shows the stored count even if the list was built with another
            // value.
            cartItem.getProduct().setCount(cartDao.getCount(cartItem.getProduct().getId()));
            if (cartItem.getProduct().getFull_price() != null) {
                // The price text is the formatted discounted sale price followed by the unit from
                // CurrencyProvider.
                txtPrice
                        .setText(PriceFormatter.formatPrice(cartItem.getProduct().getFull_price().getSale_price_with_discount()) + " " + currencyProvider.getCurrencyUnit());

                // Only the exact string "0" hides the price. INVISIBLE keeps its space in the
                // layout, while the percent below uses GONE and frees it.
                txtPrice.setVisibility(cartItem.getProduct().getFull_price().getSale_price_with_discount().equals("0") ? View.INVISIBLE : View.VISIBLE);
                // The percent is wrapped in big bold HTML, so a discount of "15" renders as a bold
                // "15%".
                String txtPer = "<big><b>" + cartItem.getProduct().getFull_price().getDiscount_percent() + "%</b></big>";
                txtPercent.setText(Html.fromHtml(txtPer));
                txtPercent.setVisibility(cartItem.getProduct().getFull_price().getDiscount_percent().equals("0") ? View.GONE : View.VISIBLE);
                // Price type 1 replaces the price with the call-us text in red; this runs after
                // the price text is set, so it wins. Other types set colorPrice back, which a
                // reused row needs after showing a type 1 item.
                if (cartItem.getProduct().getFull_price().getPrice_type() == 1) {
                    txtPrice.setText(strCall);
                    txtPrice.setTextColor(colorRed);
                } else {
                    txtPrice.setTextColor(colorPrice);
                }
            } else {
                // A reused row shows no earlier product's price.
                txtPrice.setVisibility(View.INVISIBLE);
                txtPercent.setVisibility(View.GONE);
            }
            // Disabled, unclickable and unfocusable, so the count is display-only.
            edtCnts.setEnabled(false);
            edtCnts.setClickable(false);
            edtCnts.setFocusable(false);
            // With decimal_shopping 1 the raw double is shown, for example "2.5" or "2.0".
            // Otherwise it is rounded, so 2.5 shows "3".
            edtCnts.setText(cartItem.getProduct().getDecimal_shopping() == 1 ? "" + cartItem.getProduct().getCount() : "" + (int) Math.round(cartItem.getProduct().getCount()));
            imgBasket.setVisibility(cartItem.getProduct().getCount() > 0 ? View.GONE : View.VISIBLE);
            // The count controls stay hidden only while the count is exactly 0.
            layoutCount.setVisibility(cartItem.getProduct().getCount() == 0 ? View.GONE : View.VISIBLE);
            imgBasket.setVisibility(cartItem.getProduct().getFull_price() != null && cartItem.getProduct().getFull_price().getSale_price_with_discount().equals("0") ? View.GONE : View.VISIBLE);
            // Every bind recomputes the basket badge from the DAO's cart count.
            App.getBasketBadge().update("" + PriceFormatter.getCartCount(cartDao));

            // Listeners are set on every bind so they capture the current cartItem. A reused
            // holder would otherwise act on the item it showed before.
            imgBasket.setOnClickListener(view -> onBasketClick(cartItem, view));

            imgPluse.setOnClickListener(view -> onPlusClick(cartItem, view));
            imgMinus.setOnClickListener(view -> onMinusClick(cartItem, view));
            // With side features the count cannot be changed from this row: minus, plus and the
            // basket icon are all hidden.
            imgMinus.setVisibility(cartItem.getProduct().getSideFeatures() != null && cartItem.getProduct().getSideFeatures().size() > 0 ? View.GONE : View.VISIBLE);
            imgPluse.setVisibility(cartItem.getProduct().getSideFeatures() != null && cartItem.getProduct().getSideFeatures().size() > 0 ? View.GONE : View.VISIBLE);
            // This is the last of three writes to imgBasket's visibility in bind, so it decides
            // the result: hidden exactly when the product has side features.
            imgBasket.setVisibility(cartItem.getProduct().getSideFeatures() != null && cartItem.getProduct().getSideFeatures().size() > 0 ? View.GONE : View.VISIBLE);

            // Tapping the row does the same as the basket icon: it goes through applyMinOrder.
            itemView.setOnClickListener(view -> onDetailsClick(cartItem, view));

        }

        private void onBasketClick(CartItem cartItem, View view) {
            applyMinOrder(cartItem.getProduct());
        }

        private void onPlusClick(CartItem cartItem, View view) {
            addOne(cartItem.getProduct());
        }

        private void onMinusClick(CartItem cartItem, View view) {
            // Decrement is clamped at zero: 1 or less, such as half a unit, becomes 0.
            cartItem.getProduct().setCount(cartItem
                    .getProduct().getCount() <= 1 ? 0 : cartItem
                    .getProduct().getCount() - 1);

            // Uses the same display rule as bind.
            edtCnts.setText(cartItem.getProduct().getDecimal_shopping() == 1 ? "" + cartItem.getProduct().getCount() : "" + (int) Math.round(cartItem.getProduct().getCount()));
            // The new count is stored before the zero check, so a row that reaches 0 is first
            // updated and then deleted below.
            cartDao.updateCount(cartItem
                    .getProduct().getId(), cartItem
                    .getProduct().getCount());

            // At 0, the product is unselected in the adapter, which rebinds this row, and its cart
            // row is removed. The listener is told in every case.
            if (cartItem.getProduct().getCount() == 0) {
                updateSelection(getAdapterPosition(), false);
                cartDao.deleteById(cartItem.getProduct().getId());
            }
            listener.onProductChanged(cartItem.getProduct());
        }

        private void onDetailsClick(CartItem cartItem, View view) {
            applyMinOrder(cartItem.getProduct());
        }


        /**
         * Adds one unit under the stock rules. A negative existing_number means no stock limit and
         * skips the maximum check. Otherwise maximum_order_no caps the count when it is non-zero.
         * A null existing_number counts as in stock, as the search rows show it. A non-numeric one
         * makes parseInt throw NumberFormatException.
         */
        @SuppressLint("SetTextI18n")
        void addOne(final Products product) {

            // Unlimited stock: each press adds one, with no maximum or stock check. For example,
            // existing "-1" with count 7 gives 8.
            if (product.getExisting_number() != null && Integer.parseInt(product.getExisting_number()) < 0) {
                // The first unit also reveals the count controls, which were hidden while the
                // count was 0.
                if (product.getCount() == 0) {
                    product.setCount(product.getCount() + 1);
                    // Here the count is always shown rounded, whatever decimal_shopping says; the
                    // next bind applies that rule again.
                    edtCnts.setText("" + (int) Math.round(product.getCount()));
                    // insert carries the new total, keyed by product id, for both the first unit
                    // and later ones.
                    cartDao.insert(new CartItem2(product.getId(),
                            product.getCount(), product.getSideFeatures()));
                    layoutCount.setVisibility(View.VISIBLE);

                } else {
                    product.setCount(product.getCount() + 1);
                    edtCnts.setText("" + (int) Math.round(product.getCount()));
                    cartDao.insert(new CartItem2(product.getId(),
                            product.getCount(), product.getSideFeatures()));
                }
            } else if (product.getMaximum_order_no() != 0 && product.getCount() >= product.getMaximum_order_no()) {
                // A non-zero maximum refuses the press once the count has reached it. With maximum
                // 3 and count 3, a toast appears and nothing changes.
                Toast.makeText(App.getContext(), "" + App.getContext().getResources().getString(R.string.cantCountMore), Toast.LENGTH_SHORT).show();
            } else if (product.getExisting_number() == null || product.getCount() <= Integer.parseInt(product.getExisting_number())) {
                // Reached when the stock is null or the count has not passed it. A count already
                // above the stock matches no branch and is left as it is.
                if (product.getCount() == 0) {
                    product.setCount(product.getCount() + 1);
                    edtCnts.setText("" + (int) Math.round(product.getCount()));
                    cartDao.insert(new CartItem2(product.getId(),
                            product.getCount(), product.getSideFeatures()));
                    layoutCount.setVisibility(View.VISIBLE);

                } else {
                    product.setCount(product.getCount() + 1);
                    // Example with existing "5": count 4 becomes 5 and is stored. Count 5 passes
                    // the check above, becomes 6 here, is set back to 5, and the toast shows.
                    if (product.getExisting_number() != null && product.getCount() > Integer.parseInt(product.getExisting_number())) {
                        product.setCount(product.getCount() - 1);
                        Toast.makeText(App.getContext(), "" + App.getContext().getResources().getString(R.string.cantCountMore), Toast.LENGTH_SHORT).show();
                    } else {
                        edtCnts.setText("" + (int) Math.round(product.getCount()));
                        cartDao.insert(new CartItem2(product.getId(),
                                product.getCount(), product.getSideFeatures()));
                    }
                }
            }

            // Runs after every branch, including a refused press, so the listener may hear about a
            // product whose count did not change.
            listener.onProductChanged(product);
        }

        /**
         * A positive minimum order above the current count jumps straight to the minimum;
         * otherwise one unit is added through addOne. Example with minimum 3: count 0 becomes 3
         * and is stored, while count 3 becomes 4.
         */
        @SuppressLint("SetTextI18n")
        private void applyMinOrder(Products product) {

            if (product.getMinOrderNo() > 0) {
                if (product.getMinOrderNo() > product.getCount()) {
                    product.setCount(product.getMinOrderNo());
                    edtCnts.setText("" + (int) Math.round(product.getCount()));
                    cartDao.insert(new CartItem2(product.getId(),
                            product.getCount(), product.getSideFeatures()));
                    // The basket icon is hidden and the count controls are shown, since the row
                    // now holds items.
                    imgBasket.setVisibility(View.GONE);
                    layoutCount.setVisibility(View.VISIBLE);
                    listener.onProductChanged(product);

                } else addOne(product);
            } else addOne(product);
        }
    }

    /**
     * Row for type 2, the edit mode: shows the product with a checkbox backed by the product's
     * cbSelected flag, plus minus and plus buttons for the count. Unlike the type 1 row, it shows
     * the count stored on the CartItem, not one reloaded from the DAO.
     */
    public class ContactViewEditHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtPercent)
        TextView txtPercent;
        @BindView(R.id.txtDesc)
        TextView txtDesc;
        @BindView(R.id.txtMarketTitle)
        TextView txtMarketTitle;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        /**
         * Typed as an EditText, but bind disables it, so it cannot be typed into.
         */
        @BindView(R.id.edtCnts)
        EditText edtCnts;
        @BindView(R.id.imgMinus)
        ImageView imgMinus;
        @BindView(R.id.imgPluse)
        ImageView imgPluse;


        @BindView(R.id.cbSelect)
        AppCompatCheckBox cbSelect;

        @BindView(R.id.ConstraintLayoutf2)
        ConstraintLayout layoutCount;

        private final ProductChangeListener listener;

        @BindColor(R.color.red_600)
        int colorRed;

        @BindColor(R.color.titlePrice)
        int colorPrice;

        @BindString(R.string.callUs)
        String strCall;

        ContactViewEditHolder(final View itemView, final ProductChangeListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.listener = listener;
        }

        @SuppressLint("SetTextI18n")
        void bind(CartItem cartItem) {
            txtTitle.setText(cartItem.getProduct().getName());
            txtDesc.setText(cartItem.getProduct().getBrief_description());
            txtDesc.setVisibility(cartItem.getProduct().getBrief_description() == null || cartItem.getProduct().getBrief_description().equals("") ? View.GONE : View.VISIBLE);
            // The market title is always hidden in this row.
            txtMarketTitle.setVisibility(View.GONE);
            imageLoader.load(cartItem.getProduct().getCover()).into(imgLogo);

            double count = cartItem.getCount();
            // decimal_shopping 0 gives whole-number input; any other value gets the decimal flag.
            edtCnts.setInputType(cartItem.getProduct().getDecimal_shopping() == 0 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edtCnts.setEnabled(false);
            edtCnts.setClickable(false);
            edtCnts.setFocusable(false);
            // Uses the same display rule as the type 1 row; the rounded form is the long from
            // Math.round, so 2.5 shows "3".
            edtCnts.setText(cartItem.getProduct().getDecimal_shopping() == 1 ? "" + count : "" + Math.round(count));

            if (cartItem.getProduct().getFull_price() != null) {
                txtPrice.setText(PriceFormatter.formatPrice(cartItem.getProduct().getFull_price().getSale_price_with_discount()) + " " + currencyProvider.getCurrencyUnit());
                txtPrice.setVisibility(cartItem.getProduct().getFull_price().getSale_price_with_discount().equals("0") ? View.INVISIBLE : View.VISIBLE);
                String txtPer = "<big><b>" + cartItem.getProduct().getFull_price().getDiscount_percent() + "%</b></big>";
                txtPercent.setText(Html.fromHtml(txtPer));
                txtPercent.setVisibility(cartItem.getProduct().getFull_price().getDiscount_percent().equals("0") ? View.GONE : View.VISIBLE);
                if (cartItem.getProduct().getFull_price().getPrice_type() == 1) {
                    txtPrice.setText(strCall);
                    txtPrice.setTextColor(colorRed);
                } else {
                    txtPrice.setTextColor(colorPrice);
                }
            } else {
                txtPrice.setVisibility(View.INVISIBLE);
                txtPercent.setVisibility(View.GONE);
            }
            // Side features hide the count controls. Otherwise they are hidden only when the price
            // with tax and discount is "0", a different field from the one that hides txtPrice.
            if (cartItem.getProduct().getSideFeatures() != null && cartItem.getProduct().getSideFeatures().size() != 0) {
                layoutCount.setVisibility(View.GONE);
            } else {
                layoutCount.setVisibility(cartItem.getProduct().getFull_price() != null && cartItem.getProduct().getFull_price().getSale_price_with_tax_and_discount()
                        .equals("0") ? View.GONE : View.VISIBLE);
            }
            imgPluse.setOnClickListener(view -> onPlusClick(cartItem, view));
            imgMinus.setOnClickListener(view -> onMinusClick(cartItem, view));

            // The previous item's listener is taken off first, so setChecked does not reach it.
            cbSelect.setOnCheckedChangeListener(null);
            cbSelect.setChecked(cartItem.getProduct().isCbSelected());
            // The new state goes only into the product's cbSelected flag. Nothing is stored in the
            // DAO, and no listener is called.
            cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked)
                    cartItem.getProduct().setCbSelected(true);
                else cartItem.getProduct().setCbSelected(false);
            });

        }

        private void onPlusClick(CartItem cartItem, View view) {
            // Increments go through increaseCount, which works on the Products object.
            increaseCount(cartItem
                    .getProduct());
        }

        private void onMinusClick(CartItem cartItem, View view) {
            // Works on the CartItem's own count, which bind shows. It is clamped at 0 as in the
            // type 1 row, so 0.5 becomes 0.
            cartItem.setCount(cartItem
                    .getCount() <= 1 ? 0 : cartItem
                    .getCount() - 1);

            edtCnts.setText(cartItem
                    .getProduct().getDecimal_shopping() == 1 ? "" + cartItem
                    .getCount() : "" + (int) Math.round(cartItem
                    .getCount()));
            // Stored before the zero check, then deleted when it reaches 0.
            cartDao.updateCount(cartItem
                    .getProduct().getId(), cartItem.getCount());

            if (cartItem.getCount() == 0) {
                updateSelection(getAdapterPosition(), false);
                cartDao.deleteById(cartItem.getProduct().getId());
            }
            // This row refreshes the badge itself after a decrement.
            App.getBasketBadge().update("" + PriceFormatter.getCartCount(cartDao));
            listener.onProductChanged(cartItem.getProduct());

        }


        /**
         * Stock-limited increment with no maximum-order check and no toast. A null existing_number
         * counts as in stock. An increment past the stock is undone, and then the listener is not
         * called. A negative one means unlimited.
         */
        void increaseCount(Products products) {
            // Negative stock means unlimited: every press adds one and is stored.
            if (products.getExisting_number() != null && Integer.parseInt(products.getExisting_number()) < 0) {
                // The first unit also shows the count controls.
                if (products.getCount() == 0) {
                    products.setCount(products.getCount() + 1);
                    edtCnts.setText(products.getDecimal_shopping() == 1 ? "" + products.getCount() : "" + (int) Math.round(products.getCount()));
                    cartDao.insert(new CartItem2(products.getId(), products.getCount(), products.getSideFeatures()));
                    layoutCount.setVisibility(View.VISIBLE);
                    listener.onProductChanged(products);

                } else {
                    products.setCount(products.getCount() + 1);
                    edtCnts.setText(products.getDecimal_shopping() == 1 ? "" + products.getCount() : "" + (int) Math.round(products.getCount()));
                    cartDao.insert(new CartItem2(products.getId(), products.getCount(), products.getSideFeatures()));
                    listener.onProductChanged(products);
                }
            } else if (products.getExisting_number() == null || products.getCount() <= Integer.parseInt(products.getExisting_number())) {
                // Reached when the stock is null or not yet passed. A count already above the
                // stock matches neither branch, and nothing happens.
                if (products.getCount() == 0) {
                    products.setCount(products.getCount() + 1);
                    edtCnts.setText(products.getDecimal_shopping() == 1 ? "" + products.getCount() : "" + (int) Math.round(products.getCount()));
                    cartDao.insert(new CartItem2(products.getId(), products.getCount(), products.getSideFeatures()));
                    layoutCount.setVisibility(View.VISIBLE);
                    listener.onProductChanged(products);

                } else {
                    products.setCount(products.getCount() + 1);
                    // Example with existing "5": count 4 goes to 5 and is stored. Count 5 goes to
                    // 6, is reset to 5, and the method returns before the display, DAO and
                    // listener steps.
                    if (products.getExisting_number() != null && products.getCount() > Integer.parseInt(products.getExisting_number())) {
                        products.setCount(products.getCount() - 1);
                        return;
                    }
                    edtCnts.setText(products.getDecimal_shopping() == 1 ? "" + products.getCount() : "" + (int) Math.round(products.getCount()));
                    cartDao.insert(new CartItem2(products.getId(), products.getCount(), products.getSideFeatures()));
                    listener.onProductChanged(products);
                }
            }

        }

    }

    /**
     * Footer row for type 3. It has no fields, so binding fills nothing, and onBindViewHolder
     * leaves it alone.
     */
    public class LoadingHolder extends RecyclerView.ViewHolder {
        LoadingHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the product after a row's click handler changes its count; holders call it from
     * click listeners, so it runs on the main thread.
     */
    public interface ProductChangeListener {
        void onProductChanged(Products product);
    }

}
