/*
 * Callbacks for showing progress and messages, and for reporting how the startup check ended:
 * failed with an error text, update required with its result data, authorized or unauthorized.
 */
package co.brivedex.shoppingapp.features.activities.enterPorcess.splashScreen;

import co.brivedex.shoppingapp.Models.CheckVersionAuthorizationModel.CheckVersionAuthorizationResultsModel;

/**
 * The splash screen as SplashPresenter drives it.
 */
public interface SplashView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void onCheckFailed(String error);

    void onUpdateRequired(CheckVersionAuthorizationResultsModel data);

    void onAuthorized();

    void onUnauthorized();
}
