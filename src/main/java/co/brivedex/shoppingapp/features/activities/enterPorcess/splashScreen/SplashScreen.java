/*
 * Hosts the startup screen: it starts the presenter's version check and a six-second fallback
 * timer, then leaves for the main screen, the login screen or the update sheet. The navigated flag
 * guards between these two paths. onAuthorized, onUnauthorized and onUpdateRequired set it, and
 * proceedToNextScreen acts only while it is still false. When it does act, it stops the presenter
 * so a late reply cannot navigate again. When the check fails or times out, the stored session in
 * tokenStorage decides the target, and onDestroy cancels both the request and the timer.
 */
package co.brivedex.shoppingapp.features.activities.enterPorcess.splashScreen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import javax.inject.Inject;

import butterknife.BindString;
import butterknife.BindView;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.CheckVersionAuthorizationModel.CheckVersionAuthorizationResultsModel;
import co.brivedex.shoppingapp.Models.CheckVersionAuthorizationModel.VersionAuthorizationUtils;
import co.brivedex.shoppingapp.Sheets.NeedUpdateSheet;
import co.brivedex.shoppingapp.utils.snackbar.SnackbarUtils;
import co.brivedex.shoppingapp.utils.navigation.NavigationUtils;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.utils.helpers.ActivityInitializer;
import co.brivedex.shoppingapp.features.activities.BaseActivity.BaseActivity;
import co.brivedex.shoppingapp.features.activities.enterPorcess.login.LoginActivity;
import co.brivedex.shoppingapp.hamrahkala.R;

public class SplashScreen extends BaseActivity
        implements SplashView {

    @Inject
    ApiInterface apiInterface;
    @Inject
    CurrencyProvider tokenStorage;

    @BindView(R.id.progressBar)
    View progressBar;

    @BindString(R.string.onError)
    String onErrorText;

    /**
     * Set by the back key; read only when the version check is about to be scheduled, where it
     * finishes the screen instead.
     */
    private boolean backPressed = false;
    private SplashScreen activity;
    /**
     * Cleared again only when the update sheet cannot be shown.
     */
    private boolean navigated = false;
    private SplashPresenter presenter;
    /**
     * Main-thread Handler that holds the fallback callback; onDestroy removes everything posted to
     * it.
     */
    private final Handler timer = new Handler();

    @Override
    public void afterInitialize() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_screen;
    }

    @Override
    public void injectDependencies() {
        ((App) getApplication()).getComponent().inject(this);
        // The presenter needs the injected fields, so it is built only after inject(this).
        presenter = new SplashPresenter(apiInterface, this, tokenStorage);
        activity = this;

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        scheduleVersionCheck();
    }

    private void scheduleVersionCheck() {
        ActivityInitializer.init(activity);
        // If back was pressed before this runs, neither the request nor the fallback starts and
        // the screen just finishes.
        if (!backPressed) {
            presenter.requestVersionCheck();
            // Fall back to the stored session if the version check has not navigated in time
            timer.postDelayed(this::proceedToNextScreen, 6000);
        } else finish();
    }

    /**
     * Example: a reply at 2 s calls onAuthorized, so at 6 s navigated is true and this does
     * nothing; if the reply is still pending at 6 s, presenter.stop() disposes it and the stored
     * session picks the screen.
     */
    private void proceedToNextScreen() {
        if (!navigated) {
            presenter.stop();
            Log.d("Splash", ": ggggggggggggggg");
            if (!VersionAuthorizationUtils.hasValidSession(tokenStorage)) onUnauthorized();
            else onAuthorized();
            navigated = true;
            hideLoading();
        }
    }


    /**
     * When building or showing the sheet fails, navigated is cleared, so the timer moves on.
     */
    private void showUpdateDialog(CheckVersionAuthorizationResultsModel data) {
        try {
            NeedUpdateSheet editSheet = NeedUpdateSheet.newInstance(data);
            PriceFormatter.showBottomSheet(activity, editSheet);
        } catch (Exception ignored) {
            navigated = false;
        }
    }

    private void openLogin() {
        Intent intent = new Intent(activity, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    // ---------------- Presenter callbacks ----------------

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(this, progressBar, message);
    }

    @Override
    public void onCheckFailed(String error) {
        // Shows the fixed onError string rather than the error text passed in, then picks the
        // screen from the stored session, as the timeout path does.
        SnackbarUtils.show(this, progressBar, onErrorText);
        if (!VersionAuthorizationUtils.hasValidSession(tokenStorage)) onUnauthorized();
        else onAuthorized();

    }

    @Override
    public void onUpdateRequired(CheckVersionAuthorizationResultsModel data) {
        // Set before the sheet is shown, so the fallback timer does not navigate away while the
        // sheet is open.
        navigated = true;
        showUpdateDialog(data);
    }

    /**
     * Applies the presenter's login rule to a results model and routes to onAuthorized or
     * onUnauthorized.
     */
    public void handleLoginCheck(CheckVersionAuthorizationResultsModel model) {
        if (VersionAuthorizationUtils.isUserLoggedIn(model.getUser_login())) {
            onAuthorized();
        } else {
            onUnauthorized();
        }
    }

    @Override
    public void onAuthorized() {
        navigated = true;
        NavigationUtils.openMain(this);
    }

    @Override
    public void onUnauthorized() {
        navigated = true;
        // Clears the stored session before leaving for login; openLogin also finishes this screen.
        if (tokenStorage != null) tokenStorage.clear();
        openLogin();
    }

    // ---------------- Lifecycle ----------------

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stop();
        // A null token removes every pending callback, so the fallback cannot fire after the
        // activity is gone.
        timer.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the flag and finishes, but the event still goes to super; the pending request
        // and timer are cancelled later in onDestroy.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressed = true;
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
