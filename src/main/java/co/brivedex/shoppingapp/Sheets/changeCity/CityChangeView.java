package co.brivedex.shoppingapp.Sheets.changeCity;

/**
 * The city change sheet as CityChangePresenterImpl drives it.
 */
public interface CityChangeView {
    void setPresenter(CityChangePresenter presenter);

    void showLoading();

    void hideLoading();

    void showError(String errorMessage);

    void showServerError();

    void onLocationSaved();
}
