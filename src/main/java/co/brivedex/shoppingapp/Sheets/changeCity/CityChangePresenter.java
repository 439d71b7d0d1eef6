package co.brivedex.shoppingapp.Sheets.changeCity;

/**
 * Saves the city and province chosen in the city change sheet.
 */
public interface CityChangePresenter {
    void updateCity(int cityId, int stateId);

    void dispose();
}
