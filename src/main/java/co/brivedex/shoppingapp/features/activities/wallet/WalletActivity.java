/*
 * Displays the wallet balance and transaction history and lets the user open a charge sheet.
 * injectDependencies creates a WalletPresenterImpl over the shared TransactionRepository. The
 * presenter loads data in the background and calls back through the WalletView methods for
 * loading, success, user-facing errors and failures. Loads start from setupViews, from
 * swipe-to-refresh and from every onResume, and releasePresenter disposes the presenter's pending
 * requests. View and string fields are bound by WalletActivity_ViewBinding.
 */
package co.brivedex.shoppingapp.features.activities.wallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Sheets.walletCharge.WalletChargeSheet;
import co.brivedex.shoppingapp.adapter.WalletTransactionAdapter;
import co.brivedex.shoppingapp.features.activities.BaseActivity.BaseActivity;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.models.wallet.TransactionResponse;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;
import co.brivedex.shoppingapp.utils.snackbar.SnackbarUtils;

import javax.inject.Inject;

public class WalletActivity extends BaseActivity implements WalletView {


    @BindView(R.id.rvTransaction)
    RecyclerView rvTransaction;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtMoney)
    TextView txtMoney;
    @BindView(R.id.empty_view_title1)
    TextView empty_title1;
    @BindView(R.id.empty_view_image)
    ImageView empty_image;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layoutAddWallet)
    CardView layoutAddWallet;
    @BindString(R.string.wallet)
    String strTitle;
    @Inject
    CurrencyProvider session;
    @Inject
    ApiInterface apiInterface;
    private WalletActivity activity;
    /**
     * Created in injectDependencies, then reassigned to the same object when the presenter's
     * constructor calls setPresenter.
     */
    private WalletPresenter presenter;

    // 0: no transactions, 1: no internet, 2: hide the empty view
    private void showEmptyState(int state) {
        // The view is made visible first so that states 0 and 1 show; any value other than 0, 1 or
        // 2 leaves it shown with whatever image and text it last had.
        empty_view.setVisibility(View.VISIBLE);
        if (state == 0) {
            empty_image.setImageResource(R.drawable.empty);
            empty_title1.setText(activity.getResources().getString(R.string.chargeEmpty));
        } else if (state == 1) {
            empty_image.setImageResource(R.drawable.net);
            empty_title1.setText(activity.getResources().getString(R.string.nointernet));
        } else if (state == 2) {
            empty_view.setVisibility(View.GONE);

        }


    }


    private void setupViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh1, R.color.refresh2, R.color.refresh3);

        rvTransaction.setLayoutManager(new LinearLayoutManager(activity));
        // Starts the first load before the refresh listener is attached; the spinner is driven by
        // showLoading and hideLoading.
        presenter.loadTransactions();
        // The add-wallet card is shown only when the settings flag wallet_pay equals 1; if
        // settings data is absent, the card keeps its layout visibility.
        if (session.getSettings().getData() != null) {
            if (session.getSettings().getData().getWallet_pay() == 1)
                layoutAddWallet.setVisibility(View.VISIBLE);
            else
                layoutAddWallet.setVisibility(View.GONE);
        }

        txtTitle.setText(strTitle);
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);
    }

    private void refreshData() {
        presenter.loadTransactions();
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onTransactionsLoaded(TransactionResponse response) {
        // With null results, the balance text is left unchanged and the empty state below is shown
        // instead.
        if (response.getResults() != null) {
            // The balance is converted to a string, formatted by PriceFormatter, then followed by
            // a space and the session's currency unit.
            txtMoney.setText(PriceFormatter.formatPrice(String.valueOf(response.getResults().getBalance())) + " " + session.getCurrencyUnit());
        }
        if (response.getResults() != null && response.getResults().getTransactions() != null && response.getResults().getTransactions().size() > 0) {
            showEmptyState(2);
            // A new adapter replaces the previous one on every successful load, so a refresh
            // rebuilds the list rather than appending to it.
            WalletTransactionAdapter adapter = new WalletTransactionAdapter(session, response.getResults());
            adapter.setTransactions(response.getResults().getTransactions());
            rvTransaction.setAdapter(adapter);
            rvTransaction.setNestedScrollingEnabled(false);
        } else {
            showEmptyState(0);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupViews();
    }

    @Override
    public void injectDependencies() {
        activity = this;
        ((App) getApplication()).getComponent().injectWalletActivity(this);
        // Requires apiInterface, so it must follow the injection call above; the repository
        // singleton keeps whichever ApiInterface reached getInstance first.
        presenter = new WalletPresenterImpl(this, TransactionRepository.getInstance(apiInterface));
    }

    @Override
    public void releasePresenter() {
        presenter.dispose();
    }

    @Override
    public void setPresenter(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String message) {
        // Shows the server's user message in a snackbar anchored to the transaction list.
        SnackbarUtils.show(activity, rvTransaction, message);
        Log.d("erorrrrr", message);
    }

    @OnClick(R.id.layoutAddWallet)
    void add() {
        WalletChargeSheet paymentSheet = new WalletChargeSheet();
        paymentSheet.show(getSupportFragmentManager(), paymentSheet.getTag());
    }

    @Override
    public void onLoadFailed() {
        // Stops the refresh spinner here as well, then shows the generic server error string.
        swipeRefreshLayout.setRefreshing(false);
        SnackbarUtils.show(activity, rvTransaction, activity.getResources().getString(R.string.serverErorr));


    }


    @OnClick(R.id.imgBack)
    void backPress() {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // Each resume starts a fresh load, in addition to the one setupViews starts when the
        // screen is first built.
        presenter.loadTransactions();
    }
}
