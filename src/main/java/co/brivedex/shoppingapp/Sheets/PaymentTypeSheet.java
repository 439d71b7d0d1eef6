/*
 * Shows the payment methods a market allows and reports the one the user picks. newInstance packs
 * the current type, an amount and the Markets object into the arguments. initData unpacks them and
 * injects the currency provider, and onViewReady then builds the list. Each enabled flag on the
 * market adds one PaymentInfo, and the wallet and credit descriptions carry the formatted amount
 * and currency unit. A pick is sent on the app bus and closes the sheet, while tapping the title
 * scrolls the list back to the top.
 */
package co.brivedex.shoppingapp.Sheets;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Models.BaseModel.Markets;
import co.brivedex.shoppingapp.Models.BaseModel.PaymentInfo;
import co.brivedex.shoppingapp.adapter.PaymentTypeSelectAdapter;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PaymentTypeSheet extends BaseBottomSheet implements PaymentTypeSelectAdapter.PaymentTypeListener {

    @BindView(R.id.inThis)
    TextView txtTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private PaymentTypeSelectAdapter adapter;
    @BindString(R.string.selectPayment)
    String strTitle;

    @BindString(R.string.cashPayment)
    String strCash;
    @BindString(R.string.onlinePayment)
    String strOnline;
    @BindString(R.string.walletPayment)
    String strWallet;
    @BindString(R.string.payByCredit)
    String strCredit;


    @BindString(R.string.onlinePaymentDesc)
    String strOnlineDesc;
    @BindString(R.string.cashPaymentDesc)
    String strCashDesc;
    @BindString(R.string.walletPaymentDesc)
    String strWalletDesc;
    @BindString(R.string.creditPaymentDesc)
    String strCreditDesc;


    /**
     * Type passed in by the caller and handed to the adapter so it can mark the current choice;
     * null when no arguments were given.
     */
    private String selectedType;
    /**
     * Filled in fixed order (online, cash, wallet, credit), skipping each method whose flag is not
     * 1.
     */
    private List<PaymentInfo> paymentOptions = new ArrayList<>();
    @Inject
    CurrencyProvider currency;
    /**
     * Bundle.getInt yields 0 when the key is absent, so the wallet and credit texts then format
     * the string "0".
     */
    private int amount;
    private Markets markets;

    @Override
    public void releaseViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.sheet_payment_type;
    }

    @Override
    public void onViewReady() {

        populateOptions();
    }

    /**
     * populateOptions reads selectedType, amount and markets, so readArguments must have run
     * before onViewReady.
     */
    @Override
    public void initData() {
        readArguments();
    }

    private void readArguments() {
        // Injection runs here so that currency is set before populateOptions reads it for the
        // wallet and credit texts.
        App.getInstance().getComponent().inject(this);
        if (getArguments() != null) {
            // Keys must match those written in newInstance; a missing string reads as null.
            selectedType = getArguments().getString("String");
            amount = getArguments().getInt("int");
            markets = org.parceler.Parcels.unwrap(getArguments().getParcelable("list"));

        }
    }

    private void populateOptions() {
        txtTitle.setText(strTitle);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PaymentTypeSelectAdapter(getActivity());
        recycler.setAdapter(adapter);
        adapter.setListener(this);

        // Only downward scrolls (dy > 0) call hideKeyboard with the title view; upward or purely
        // sideways scrolls do nothing.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0)
                    PriceFormatter.hideKeyboard(txtTitle);

            }
        });

        recycler.setAdapter(adapter);
        adapter.setSelectedType(selectedType);

        // With no market the adapter never receives items, so the list stays empty.
        if (markets != null) {
            // A flag enables its method only when it equals exactly 1; 0 or any other value leaves
            // the method out.
            if (markets.getOnline_pay() == 1) {
                paymentOptions.add(new PaymentInfo(49, strOnline, strOnlineDesc));
            }
            if (markets.getLocal_pay() == 1) {
                paymentOptions.add(new PaymentInfo(48, strCash, strCashDesc));
            }
            if (markets.getWallet_pay() == 1) {

                // For amount 150000 the string "150000" is formatted, followed by a space and the
                // currency unit, and wrapped in big and bold tags; the result fills the
                // placeholder of walletPaymentDesc, replacing the bound plain string.
                String strAmount = "<big><b>" + PriceFormatter.formatPrice(String.valueOf(amount)) + " " + currency.getCurrencyUnit() + "</b></big>";
                strWalletDesc = getResources().getString(R.string.walletPaymentDesc, strAmount);
                paymentOptions.add(new PaymentInfo(50, strWallet, strWalletDesc));
            }
            if (markets.getCredit_pay() == 1) {
                String strAmount = "<big><b>" + PriceFormatter.formatPrice(String.valueOf(amount)) + " " + currency.getCurrencyUnit() + "</b></big>";
                strCreditDesc = getResources().getString(R.string.creditPaymentDesc, strAmount);

                // Credit builds its own copy of the same amount markup and inserts it into
                // creditPaymentDesc.
                paymentOptions.add(new PaymentInfo(113, strCredit, strCreditDesc));
            }
            adapter.setItems(paymentOptions);
        }
    }

    /**
     * Stores the three values under the keys readArguments reads back; the market is wrapped with
     * Parceler so it can be held in the Bundle.
     */
    public static PaymentTypeSheet newInstance(String paymentType,
                                               int amount,
                                               Markets market) {
        PaymentTypeSheet frag = new PaymentTypeSheet();
        Bundle args = new Bundle();
        args.putString("String", paymentType);
        args.putInt("int", amount);
        args.putParcelable("list", org.parceler.Parcels.wrap(market));
        frag.setArguments(args);
        return frag;
    }


    private void scrollToTop() {
        if (recycler != null)
            recycler.smoothScrollToPosition(0);
    }


    @OnClick(R.id.inThis)
    void inThis() {
        scrollToTop();
    }

    /**
     * The chosen PaymentInfo goes out on the app bus before the sheet closes, so the choice
     * reaches bus listeners rather than the caller of newInstance.
     */
    @Override
    public void onPaymentTypeSelected(PaymentInfo paymentInfo) {
        App.getBus().send(paymentInfo);
        dismiss();

    }

    @Override
    public void onCloseRequested() {
        dismiss();
    }
}
