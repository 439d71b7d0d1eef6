/*
 * Process-wide singleton that forwards profile location updates straight to
 * ApiInterface.updateCityProfile.
 */
package co.brivedex.shoppingapp.Sheets.changeCity;

import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.profile.Profile;

import io.reactivex.Observable;

public class CityProfileRepository implements CityProfileService {

    private static CityProfileRepository instance;
    private static ApiInterface api;

    private CityProfileRepository() { }

    public static CityProfileRepository getInstance(ApiInterface apiInterface) {
        // Only the first call stores its apiInterface; later arguments are ignored and the
        // existing instance is returned.
        if (instance == null) {
            api = apiInterface;
            instance = new CityProfileRepository();
        }
        return instance;
    }

    @Override
    public Observable<Profile> updateProfileLocation(int cityId, int stateId) {
        return api.updateCityProfile(cityId, stateId);
    }
}
