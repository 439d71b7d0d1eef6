/*
 * Runs checkout for a cart passed in the intent extra "list". It shows the market, the price
 * breakdown and the wallet balance, lets the user pick an address, a delivery time and a payment
 * type, then has the presenter store the order and pay it. Server results come back through the
 * PaymentView callbacks, while choices made in bottom sheets arrive over the app bus subscribed in
 * initPayment. The fields payableAmount, walletBalance, paymentType, addressId and deliveryTime
 * are the state these paths share. An order moves from a PaymentInfo on the bus to refreshCart,
 * confirmOrder, onConfirm (or the bank sheet and onBankSelected), storeOrder, onOrderCreated,
 * payOrder and finally onOrderResult.
 */
package co.brivedex.shoppingapp.features.activities.address.payment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.utils.constants.Constants;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.AddressBase;
import co.brivedex.shoppingapp.Models.BaseModel.CartBase;
import co.brivedex.shoppingapp.Models.BaseModel.CartItem2;
import co.brivedex.shoppingapp.Models.BaseModel.DeliveryTimesResponse;
import co.brivedex.shoppingapp.Models.BaseModel.Markets;
import co.brivedex.shoppingapp.Models.BaseModel.PaymentInfo;
import co.brivedex.shoppingapp.Models.address.Address;
import co.brivedex.shoppingapp.Models.order.OrderCreate;
import co.brivedex.shoppingapp.Models.order.OrderStore;
import co.brivedex.shoppingapp.Models.order.PayOrder;
import co.brivedex.shoppingapp.Sheets.PaymentTypeSheet;
import co.brivedex.shoppingapp.Sheets.ShowMessageSheet;
import co.brivedex.shoppingapp.Sheets.TimeListSheet;
import co.brivedex.shoppingapp.Sheets.selectBank.SelectBankSheet;
import co.brivedex.shoppingapp.Sheets.walletCharge.WalletChargeSheet;
import co.brivedex.shoppingapp.adapter.PaymentAddresssAdapter;
import co.brivedex.shoppingapp.data.order.OrderResponse;
import co.brivedex.shoppingapp.data.wallet.CartChangedEvent;
import co.brivedex.shoppingapp.data.wallet.WalletResponse;
import co.brivedex.shoppingapp.features.activities.BaseActivity.BaseActivity;
import co.brivedex.shoppingapp.features.activities.address.edit.NewAddressActivity;
import co.brivedex.shoppingapp.features.activities.order.orderDetail.OrderDetailActivity;
import co.brivedex.shoppingapp.features.activities.order.orderList.OrderListActivity;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.utils.navigation.NavigationUtils;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;
import co.brivedex.shoppingapp.utils.snackbar.SnackbarUtils;

import com.bumptech.glide.RequestManager;

import org.parceler.Parcels;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the adapter and sheet listener interfaces so the address list, the confirmation sheet
 * and the bank sheet call straight back into this activity.
 */
public class PaymentActivity extends BaseActivity implements PaymentView, SwipeRefreshLayout.OnRefreshListener, PaymentAddresssAdapter.AddressListener, ShowMessageSheet.ConfirmListener , SelectBankSheet.BankSelectListener {

    @BindView(R.id.layoutPayment)
    RelativeLayout layoutPayment;
    @BindView(R.id.rvAddress)
    RecyclerView rvAddress;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.txtTitleMarket)
    TextView txtTitleMarket;
    @BindView(R.id.txtMarketDesc)
    TextView txtMarketDesc;
    @BindView(R.id.addressLayout)
    ConstraintLayout addressLayout;
    @BindView(R.id.timeLayout)
    ConstraintLayout timeLayout;
    @BindView(R.id.imgShow)
    ImageView imgShow;
    @BindView(R.id.layoutAddress)
    RelativeLayout layoutAddress;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.txtPost)
    TextView txtPost;
    @BindView(R.id.txtTax)
    TextView txtTax;
    @BindView(R.id.txtTotalPrice)
    TextView txtTotalPrice;
    @BindView(R.id.txtPercent)
    TextView txtPercent;
    @BindView(R.id.layoutPostPrice)
    LinearLayout layoutPostPrice;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.viewTimer)
    View viewTimer;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtWalletPrice)
    TextView txtWalletPrice;
    @BindView(R.id.txtPaymentDesc)
    TextView txtPaymentDesc;
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.txtTimeDesc)
    TextView txtTimeDesc;
    @BindView(R.id.txtTitlePaymentType)
    TextView txtTitlePaymentType;
    @BindString(R.string.strAddAddressFirst)
    String strAddAddressFirst;
    @BindString(R.string.strCash)
    String strCash;
    @BindString(R.string.strOnline)
    String strOnline;
    @BindString(R.string.strWallet)
    String strWallet;
    @BindString(R.string.strCredit)
    String strCredit;
    @BindString(R.string.strSendOrderMsg)
    String strSendOrderMsg;
    @BindString(R.string.strHaveCredit)
    String strHaveCredit;
    @BindString(R.string.strNoCredit)
    String strNoCredit;
    @BindString(R.string.strSendOrderButtonText)
    String strSendOrderButtonText;
    @BindString(R.string.strFastTimeDelivery)
    String strFastTimeDelivery;
    @BindView(R.id.edtDec)
    EditText edtDec;
    @BindView(R.id.layoutHeader)
    CardView layoutHeader;
    @BindView(R.id.layoutWallet)
    ConstraintLayout layoutWallet;
    @BindView(R.id.layout_loading)
    ConstraintLayout layout_loading;
    @Inject
    ApiInterface apiService;
    private PaymentPresenter presenter;
    private PaymentActivity activity;
    /**
     * Whether the address panel is expanded, kept in step with the imgShow icon and layoutAddress
     * visibility by showAddressList, refreshCart and credit.
     */
    private boolean addressListShown = false;
    /**
     * Replaced by the server list in onAddressesLoaded; the selected flags on its items are what
     * findSelectedAddress reads.
     */
    private List<AddressBase> addressList = new ArrayList<>();
    /**
     * Reloaded from the local cart table in refreshCart and sent as the order lines in OrderStore.
     */
    private List<CartItem2> cartItems = new ArrayList<>();
    private PaymentAddresssAdapter addressAdapter;
    @Inject
    RequestManager imageLoader;
    private Markets market;
    private CartBase cart;
    /**
     * Cleared by bindCartSummary when the market has no delivery; while false, no address is
     * required before confirming.
     */
    private boolean hasDelivery = true;
    /**
     * Set true by findSelectedAddress and false by onAddressDeselected.
     */
    private boolean addressSelected = false;
    /**
     * Id of the selected address, written by findSelectedAddress and sent with OrderStore; 0 until
     * an address is found.
     */
    private int addressId;
    /**
     * Code taken from the PaymentInfo on the bus; it picks both the confirmation path and how
     * onOrderResult handles the reply. It is 0 until a type is chosen.
     */
    private int paymentType;
    /**
     * Text of the chosen delivery time from the bus; empty until one is chosen, and it is passed
     * back to TimeListSheet as the current choice.
     */
    private String deliveryTime = "";
    private String paymentDescription = "";
    /**
     * Bank code from onBankSelected, sent with PayOrder in onOrderCreated.
     */
    private String selectedBank = "";
    /**
     * Wallet balance rounded to whole units in onWalletLoaded; stays 0 if the cart has no market,
     * because the wallet is then never requested.
     */
    private int walletBalance;
    /**
     * Cart payable plus the selected address's delivery cost; compared against walletBalance in
     * confirmOrder and layoutAddCredit.
     */
    private double payableAmount;
    @Inject
    CurrencyProvider currencyHelper;
    @Inject
    AppDatabase database;
    /**
     * 0 until onOrderCreated; onOrderResult falls back to the order list while it is 0.
     */
    private int orderId;
    private Disposable busSubscription;

    /**
     * Reloads the cart lines from the database, then gates confirmation. A market without delivery
     * goes straight to confirmOrder. Otherwise an address must be flagged selected; if none is, a
     * snackbar asks for one and the address panel is opened.
     */
    private void refreshCart() {
        cartItems.clear();
        cartItems = database.getInstance(App.getContext()).cartDao().getAll();

        if (!hasDelivery) {
            confirmOrder();
        } else {
            findSelectedAddress();
            if (!addressSelected) {
                SnackbarUtils.show(activity, txtDate, strAddAddressFirst);
                // Only expands the panel, so a panel that is already open stays open.
                if (!addressListShown) {
                    addressListShown = true;
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_expand_less_black_24dp);
                    imgShow.setImageDrawable(drawable);
                    layoutAddress.setVisibility(View.VISIBLE);
                }
            } else
                confirmOrder();
        }
    }

    /**
     * The first item flagged selected wins; on a null or empty list, or with no flagged item,
     * addressId and addressSelected keep their earlier values.
     */
    private void findSelectedAddress() {
        if (addressList != null && addressList.size() > 0) {
            for (int i = 0; i < addressList.size(); i++) {
                if (addressList.get(i).isSelected()) {
                    addressId = addressList.get(i).getId();
                    addressSelected = true;
                    break;
                }
            }
        }
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void initPayment() {
        viewTimer.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.VISIBLE);
        addressAdapter = new PaymentAddresssAdapter(activity);
        addressAdapter.setListener(this);
        rvAddress.setAdapter(addressAdapter);
        presenter.getAddresses();

        if (cart.getMarket() != null)
            presenter.getWallet(cart.getMarket().getId());



        // One bus subscription handles three event kinds until releasePresenter. A String is the
        // chosen delivery time, a PaymentInfo is the chosen payment type, and a CartChangedEvent
        // reloads the wallet balance.
        busSubscription = App.getBus().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> {
                    // The view null checks make the handler skip a time event when the bound views
                    // are gone.
                    if (obj instanceof String && txtTime != null && txtTimeDesc != null) {
                        txtTime.setText(obj + "");
                        deliveryTime = obj + "";
                        // The fast-delivery note shows only when the chosen text equals
                        // strFastTimeDelivery exactly.
                        txtTimeDesc.setVisibility(obj.equals(strFastTimeDelivery) ? View.VISIBLE : View.GONE);
                    }
                    if (obj instanceof PaymentInfo && txtTitlePaymentType != null) {
                        PaymentInfo payment = (PaymentInfo) obj;
                        paymentDescription = payment.getDescription();
                        paymentType = payment.getPaymentType();

                        // Uses payableAmount at the moment the event arrives, so the message total
                        // includes the delivery cost of the address selected then; for example,
                        // payable 150000 plus delivery 20000 shows 170000.
                        String strPriceTotal = PriceFormatter.formatPrice(String.valueOf(payableAmount)) + " " + currencyHelper.getCurrencyUnit();
                        String payType;

                        // Maps each known type code to its label in big bold markup; any other
                        // code leaves the label empty in the message.
                        switch (paymentType) {
                            case 48:
                                payType = "<big><b>" + strCash + "</b></big>";
                                break;
                            case 49:
                                payType = "<big><b>" + strOnline + "</b></big>";
                                break;
                            case 50:
                                payType = "<big><b>" + strWallet + "</b></big>";
                                break;
                            case 113:
                                payType = "<big><b>" + strCredit + "</b></big>";
                                break;
                            default:
                                payType = "";
                        }

                        // Overwrites the bound strSendOrderMsg with regOrderMsg filled with the
                        // total and the type label; this is the text confirmOrder passes to the
                        // confirmation sheet.
                        strSendOrderMsg = getResources().getString(R.string.regOrderMsg
                                , "<big><b>" + strPriceTotal + "</b></big>"
                                , payType);

                        // The subscriber runs on the main thread, so this Handler posts to the
                        // main looper and refreshCart runs 50 ms after this callback returns.
                        new Handler().postDelayed(() -> refreshCart(), 50);


                    }
                    if (obj instanceof CartChangedEvent) {
                        CartChangedEvent event = (CartChangedEvent) obj;
                        // A changed cart reloads the wallet balance, but only once the presenter,
                        // the cart's market and the address adapter exist.
                        if (event.isChanged() && presenter != null && cart != null && cart.getMarket() != null) {
                            if (addressAdapter != null)
                                presenter.getWallet(cart.getMarket().getId());
                        }
                    }

                });
        // Runs after the subscription is set up; it sets payableAmount and hasDelivery, which
        // later bus events and refreshCart read.
        bindCartSummary();
    }

    /**
     * Payment types 49 and 48 always go straight to the confirmation sheet. Any other type needs
     * walletBalance to cover the payable amount shown, delivery included; otherwise the wallet
     * charge sheet opens.
     */
    private void confirmOrder() {

        if (paymentType == 49) {
            ShowMessageSheet bottomSheet =
                    ShowMessageSheet.newInstance(strSendOrderMsg, strSendOrderButtonText, this);
            PriceFormatter.showBottomSheet(activity, bottomSheet);
        } else if (paymentType == 48) {
            ShowMessageSheet bottomSheet =
                    ShowMessageSheet.newInstance(strSendOrderMsg, strSendOrderButtonText, this);
            PriceFormatter.showBottomSheet(activity, bottomSheet);
        } else {
            // Compares an int with a double: wallet 170000 against payable 170000.0 passes, while
            // 169999 opens the top-up sheet suggesting 1.
            if (walletBalance >= payableAmount) {
                ShowMessageSheet bottomSheet =
                        ShowMessageSheet.newInstance(strSendOrderMsg, strSendOrderButtonText, this);
                PriceFormatter.showBottomSheet(activity, bottomSheet);
            } else {
                layoutAddCredit();
            }

        }

    }

    @SuppressLint("SetTextI18n")
    private void bindCartSummary() {
        txtDate.setText(cart.getDate() != null ? cart.getDate() + "" : " - ");

        if (cart.getMarket() != null) {
            imageLoader.load(cart.getMarket().getCover()).into(imgLogo);
            txtTitleMarket.setText(cart.getMarket().getTitle() != null ? cart.getMarket().getTitle() + "" : " - ");
            txtMarketDesc.setText(cart.getMarket().getAddress() != null ? cart.getMarket().getAddress() + "" : " - ");
            // A have_delivery of 0 hides all address UI and clears hasDelivery, so refreshCart and
            // credit stop asking for an address.
            if (cart.getMarket().getHave_delivery() == 0) {
                addressLayout.setVisibility(View.GONE);
                layoutAddress.setVisibility(View.GONE);
                hasDelivery = false;
            }
        }
        // getPayable must be numeric text, because Double.parseDouble throws on null or unparsable
        // input.
        payableAmount = Double.parseDouble(cart.getPayable());

        txtTotalPrice.setText(PriceFormatter.formatPrice(String.valueOf(cart.getPayable())) + " " + currencyHelper.getCurrencyUnit());
        txtTax.setText(PriceFormatter.formatPrice(String.valueOf(cart.getTotal_tax())) + " " + currencyHelper.getCurrencyUnit());
        txtPrice.setText(PriceFormatter.formatPrice(String.valueOf(cart.getTotal_price())) + " " + currencyHelper.getCurrencyUnit());
        txtPercent.setText(PriceFormatter.formatPrice(String.valueOf(cart.getTotal_discount())) + " " + currencyHelper.getCurrencyUnit());
    }

    @Override
    public void onAddressSelected(int position, AddressBase address) {
        for (int i = 0; i < addressList.size(); i++) {
            addressList.get(i).setSelected(false);
        }
        // Indexes addressList by position but reads the cost from the address argument, so both
        // must refer to the same entry.
        addressList.get(position).setSelected(true);
        addressAdapter.notifyDataSetChanged();
        txtAddress.setText(addressList.get(position).getAddress());

        // A cost of -1 or 0 means no delivery charge, so the post row is hidden and the total goes
        // back to the cart payable.
        if (address.getDelivery_cost() == -1 || address.getDelivery_cost() == 0) {
            layoutPostPrice.setVisibility(View.GONE);
            payableAmount = Double.parseDouble(cart.getPayable());
            txtTotalPrice.setText(PriceFormatter.formatPrice(String.valueOf(payableAmount)) + " " + currencyHelper.getCurrencyUnit());
        } else {
            layoutPostPrice.setVisibility(View.VISIBLE);
            txtPost.setText(PriceFormatter.formatPrice(String.valueOf(address.getDelivery_cost())) + " " + currencyHelper.getCurrencyUnit());
            // For example, payable "150000" with a delivery cost of 20000 gives 170000, which is
            // shown and later compared with the wallet.
            payableAmount = Double.parseDouble(cart.getPayable()) + address.getDelivery_cost();
            txtTotalPrice.setText(PriceFormatter.formatPrice(String.valueOf(payableAmount)) + " " + currencyHelper.getCurrencyUnit());
        }

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initPayment();
    }

    @Override
    public void injectDependencies() {
        activity = this;
        ((App) getApplication()).getComponent().inject(this);
        presenter = new PaymentPresenterImpl(this, PaymentRepository.getInstance(apiService));
        if (getIntent().getParcelableExtra("list") != null)
            cart = Parcels.unwrap(getIntent().getParcelableExtra("list"));
    }

    @Override
    public void afterInitialize() {
        presenter.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(activity, text + "", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.addNewAddress)
    void addNewAddress() {
        NavigationUtils.startActivity(activity, NewAddressActivity.class, false);
    }

    @Override
    public void showServerError() {
        // Swaps the loading layout for the header, as hideLoading does, before showing the error
        // toast.
        layout_loading.setVisibility(View.GONE);
        layoutHeader.setVisibility(View.VISIBLE);

        Toast.makeText(activity, activity.getResources().getString(R.string.serverErorr) + "", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.imgBack)
    void backPress() {
        onBackPressed();
    }

    @Override
    public void hideLoading() {
        layout_loading.setVisibility(View.GONE);
        layoutHeader.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.credit)
    void credit() {
        findSelectedAddress();
        if (hasDelivery) {
            if (addressSelected) {

                // The description is reset before each sheet opens, and the bus handler sets it
                // again.
                paymentDescription = "";
                if (cart.getMarket() != null) {
                    PaymentTypeSheet sheet =
                            PaymentTypeSheet.newInstance(paymentDescription, walletBalance, cart.getMarket());
                    PriceFormatter.showBottomSheet(activity, sheet);
                }
            } else {
                SnackbarUtils.show(activity, txtDate, strAddAddressFirst);
                if (!addressListShown) {
                    addressListShown = true;
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_expand_less_black_24dp);
                    imgShow.setImageDrawable(drawable);
                    layoutAddress.setVisibility(View.VISIBLE);
                }
            }
        } else {

            paymentDescription = "";
            if (cart.getMarket() != null) {
                PaymentTypeSheet sheet = PaymentTypeSheet.newInstance(paymentDescription, walletBalance, cart.getMarket());
                PriceFormatter.showBottomSheet(activity, sheet);
            }
        }

    }

    @Override
    public void showLoading() {
        layoutHeader.setVisibility(View.GONE);
        layout_loading.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onWalletLoaded(WalletResponse walletResponse) {
        txtWalletPrice.setText(PriceFormatter.formatPrice(String.valueOf(walletResponse.getResults().getBalance())) + " " + currencyHelper.getCurrencyUnit());
        walletBalance = (int) Math.round(walletResponse.getResults().getBalance());
    }

    @Override
    public void releasePresenter() {
        busSubscription.dispose();
        presenter.dispose();
    }

    @Override
    public void setPresenter(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAddressDeselected(int position) {
        addressList.get(position).setSelected(false);
        addressSelected = false;

        addressAdapter.notifyDataSetChanged();
        payableAmount = Double.parseDouble(cart.getPayable());
        txtTotalPrice.setText(PriceFormatter.formatPrice(String.valueOf(payableAmount)) + " " + currencyHelper.getCurrencyUnit());
        layoutPostPrice.setVisibility(View.GONE);

    }

    @Override
    public void onRefresh() {
        presenter.getAddresses();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from NewAddressActivity: the address list may have grown.
        onRefresh();
    }

    @Override
    public void onBankSelected(String bankCode) {
        selectedBank = bankCode ;
        presenter.storeOrder(new OrderStore(cartItems, edtDec.getText().toString(),
                Constants.jsonVersion, addressId, 71, paymentType,deliveryTime));
    }

    /**
     * Suggests topping up by the shortfall of the payable amount shown, delivery included, only.
     * For example, payable 150000 with wallet 120000 gives "30000". A wallet that already covers
     * the amount gives "0".
     */
    @OnClick(R.id.layoutAddCredit)
    void layoutAddCredit() {
        double diff = 0;

        // diff stays 0 when the wallet already covers the amount; Math.round rounds half up, so a
        // shortfall of 1000.5 suggests 1001.
        if (payableAmount > walletBalance) diff = payableAmount - walletBalance;

        WalletChargeSheet sheet = WalletChargeSheet.newInstance(String.valueOf(Math.round(diff)));
        PriceFormatter.showBottomSheet(activity, sheet);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDeliveryTimesLoaded(DeliveryTimesResponse deliveryTimesResponse) {
        if (deliveryTimesResponse.getResults() != null && deliveryTimesResponse.getResults().getMarket() != null) {
            market = deliveryTimesResponse.getResults().getMarket();
            TimeListSheet sheet =
                    TimeListSheet.newInstance(market.getDelivery_times(), deliveryTime);
            PriceFormatter.showBottomSheet(activity, sheet);
        }
    }

    @Override
    public void onAddressesLoaded(Address address) {
        if (address.getResults() != null && address.getResults().getAddress() != null) {
            addressList = address.getResults().getAddress();
            addressAdapter.setItems(address.getResults().getAddress());
            // Shows the default address, or the first entry when none is the default.
            boolean defaultShown = false;
            // The loop does not stop at the first match, so if several entries are defaults the
            // last one is shown.
            for (int i = 0; i < address.getResults().getAddress().size(); i++) {
                if (address.getResults().getAddress().get(i).getIs_default() == 1) {
                    txtAddress.setText(address.getResults().getAddress().get(i).getAddress());
                    defaultShown = true;
                }
            }
            if (!defaultShown && address.getResults().getAddress().size() > 0) {
                txtAddress.setText(address.getResults().getAddress().get(0).getAddress());
            }
        }
    }

    @OnClick(R.id.showAddressList)
    void showAddressList() {
        if (!addressListShown) {
            addressListShown = true;
            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_expand_less_black_24dp);
            imgShow.setImageDrawable(drawable);
            layoutAddress.setVisibility(View.VISIBLE);
        } else {
            addressListShown = false;
            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_expand_more_black_24dp);
            imgShow.setImageDrawable(drawable);
            layoutAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOrderCreated(OrderCreate orderCreate) {
        presenter.payOrder(orderCreate.getResults().getOrder().getId(), new PayOrder(paymentType,selectedBank));
        orderId = orderCreate.getResults().getOrder().getId();
    }

    @OnClick(R.id.timeLayout)
    void timeLayout() {
        if (cart.getMarket() != null)
            presenter.getDeliveryTimes(cart.getMarket().getId());

    }

    @Override
    public void onOrderResult(OrderResponse orderResponse) {
        if (paymentType == 49) {
            if (orderResponse.getResults().getPaymentUrl() != null)
                PriceFormatter.openUrl(activity, orderResponse.getResults().getPaymentUrl());
        } else {
            database.getInstance(App.getContext()).cartDao().deleteAll();
            App.getBus().send(database.getInstance(App.getContext()).cartDao().getAll().size() + "");
            Toast.makeText(activity, orderResponse.getUser_message() + "", Toast.LENGTH_SHORT).show();

            if (orderId != 0) NavigationUtils.startActivityWithId(activity, OrderDetailActivity.class, true, orderId, "");
            else NavigationUtils.startActivity(activity, OrderListActivity.class, true);
        }
    }

    @Override
    public void onConfirm() {
        if (paymentType == 49) {

            SelectBankSheet sheet = new SelectBankSheet(this);
            PriceFormatter.showBottomSheet(activity, sheet);
        } else {

            presenter.storeOrder(new OrderStore(cartItems, edtDec.getText().toString(),
                    Constants.jsonVersion, addressId, 71, paymentType,deliveryTime));
        }
    }

}
