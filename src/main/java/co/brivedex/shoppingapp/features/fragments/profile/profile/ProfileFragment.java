/*
 * Shows the wallet balance on the profile tab, with links to the wallet and to the orders.
 * injectDependencies fills the fields, then builds a ProfilePresenter from this view and the
 * ProfileRepository singleton. onResume asks the presenter to load, and it reports back through
 * the ProfileView methods here. showProfile writes the formatted balance followed by the currency
 * unit. When the view goes, detachPresenter forwards to the presenter's detach.
 */
package co.brivedex.shoppingapp.features.fragments.profile.profile;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.data.wallet.WalletResponse;
import co.brivedex.shoppingapp.features.activities.order.orderList.OrderListActivity;
import co.brivedex.shoppingapp.features.activities.wallet.WalletActivity;
import co.brivedex.shoppingapp.features.fragments.BaseFragment;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.utils.navigation.NavigationUtils;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;
import co.brivedex.shoppingapp.utils.snackbar.SnackbarUtils;

/**
 * Profile tab: the wallet balance that ProfilePresenter loads, with links to the wallet and the orders.
 */
public class ProfileFragment extends BaseFragment implements ProfileView {

    @Inject
    ApiInterface apiInterface;
    @Inject
    CurrencyProvider currencyProvider;

    private TextView txtMoney;
    private ProgressBar progressBar;
    private FragmentActivity activity;
    private ProfilePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void injectDependencies() {
        App.getInstance().getComponent().inject(this);
        // Built after inject, because the repository needs apiInterface; a repository that already
        // exists keeps the ApiInterface it was first given.
        presenter = new ProfilePresenter(this, ProfileRepository.getInstance(apiInterface));
    }

    @Override
    public void initViews() {
        // getView is non-null because initViews runs from onViewCreated.
        View view = getView();
        txtMoney = view.findViewById(R.id.txtMoney);
        progressBar = view.findViewById(R.id.progressBar);
        view.findViewById(R.id.btnWallet).setOnClickListener(v -> NavigationUtils.openActivity(activity, WalletActivity.class, false));
        view.findViewById(R.id.btnOrders).setOnClickListener(v -> NavigationUtils.openActivity(activity, OrderListActivity.class, false));
    }

    /**
     * The balance is loaded each time the tab shows, so a charge made in the wallet appears on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // presenter exists here because onViewCreated, which runs injectDependencies, comes before
        // onResume.
        presenter.loadProfile();
    }

    @Override
    public void detachPresenter() {
        presenter.detach();
    }

    @Override
    public FragmentActivity onAttachActivity(Activity activity) {
        this.activity = (FragmentActivity) activity;
        return this.activity;
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    @Override
    public String getSearchTitle() {
        return activity.getResources().getString(R.string.profileTitle);
    }

    @Override
    public void attachPresenter(ProfilePresenter presenter) {
        // Replaces the presenter created in injectDependencies with the one passed in.
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // The snackbar is anchored on txtMoney, which initViews must already have set.
        SnackbarUtils.show(activity, txtMoney, message);
    }

    @Override
    public void showServerError() {
        // Reads the text through activity, which is set once the fragment attaches.
        SnackbarUtils.show(activity, txtMoney, activity.getResources().getString(R.string.serverErorr));
    }

    @Override
    public void showProfile(WalletResponse walletResponse) {
        // The balance is turned into text with String.valueOf before formatting, so the value
        // formatPrice receives is that string and not a number.
        txtMoney.setText(PriceFormatter.formatPrice(String.valueOf(walletResponse.getResults().getBalance())) + " " + currencyProvider.getCurrencyUnit());
    }
}
