/*
 * Dagger singleton component built in App.onCreate from AppModule. Each inject method takes a
 * screen or sheet and assigns its @Inject fields from the module's providers. Because the
 * component is @Singleton, the module's @Singleton objects are shared by everything it injects for
 * as long as this component lives.
 */
package co.brivedex.shoppingapp.Injection;

import javax.inject.Singleton;

import co.brivedex.shoppingapp.Sheets.BaseBottomSheet;
import co.brivedex.shoppingapp.Sheets.MessageDetailsSheet;
import co.brivedex.shoppingapp.Sheets.NewsDetailsSheet;
import co.brivedex.shoppingapp.Sheets.PaymentTypeSheet;
import co.brivedex.shoppingapp.Sheets.ShowWebviewDetailSheet;
import co.brivedex.shoppingapp.Sheets.TimeListSheet;
import co.brivedex.shoppingapp.Sheets.changeCity.ChangeCitySheet;
import co.brivedex.shoppingapp.Sheets.cityStateSheet.CityStateListSheet;
import co.brivedex.shoppingapp.Sheets.provinceSheet.ProvinceListSheet;
import co.brivedex.shoppingapp.Sheets.walletCharge.WalletChargeSheet;
import co.brivedex.shoppingapp.features.activities.address.edit.NewAddressActivity;
import co.brivedex.shoppingapp.features.activities.address.payment.PaymentActivity;
import co.brivedex.shoppingapp.features.activities.enterPorcess.login.LoginActivity;
import co.brivedex.shoppingapp.features.activities.enterPorcess.splashScreen.SplashScreen;
import co.brivedex.shoppingapp.features.activities.enterPorcess.update.UpdateActivity;
import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.features.activities.order.orderDetail.OrderDetailActivity;
import co.brivedex.shoppingapp.features.activities.order.orderList.OrderListActivity;
import co.brivedex.shoppingapp.features.activities.responsePayment.ResponsePaymentActivity;
import co.brivedex.shoppingapp.features.activities.wallet.WalletActivity;
import co.brivedex.shoppingapp.features.fragments.basket.BasketFragment;
import co.brivedex.shoppingapp.features.fragments.detailProducts.DetailProductActivity;
import co.brivedex.shoppingapp.features.fragments.profile.profile.ProfileFragment;
import co.brivedex.shoppingapp.features.fragments.search.SearchFragment;
import dagger.Component;

/**
 * The app's Dagger component: fills the @Inject fields of screens and sheets from AppModule.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    void inject(BaseBottomSheet sheet);

    void inject(MessageDetailsSheet sheet);

    void inject(NewsDetailsSheet sheet);

    void inject(ChangeCitySheet sheet);

    void inject(TimeListSheet sheet);

    void inject(ShowWebviewDetailSheet sheet);

    void inject(PaymentTypeSheet sheet);

    void inject(WalletChargeSheet sheet);

    void inject(ProvinceListSheet sheet);

    void inject(CityStateListSheet sheet);

    void inject(PaymentActivity activity);

    void inject(UpdateActivity activity);

    void inject(SplashScreen activity);

    void inject(DetailProductActivity activity);

    void inject(MainActivity activity);

    void inject(LoginActivity activity);

    void inject(NewAddressActivity activity);

    void inject(OrderDetailActivity activity);

    void inject(OrderListActivity activity);

    /**
     * Fragments are injected the same way as activities.
     */
    void inject(SearchFragment fragment);

    void inject(BasketFragment fragment);

    void inject(ProfileFragment fragment);

    /**
     * Dagger accepts any method name for members injection, so these two named methods work like
     * the overloaded inject methods above.
     */
    void injectWalletActivity(WalletActivity activity);

    void injectResponsePaymentActivity(ResponsePaymentActivity activity);
}
