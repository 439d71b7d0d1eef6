/*
 * Returns the server's Profile reply to a city and state update as an Observable.
 */
package co.brivedex.shoppingapp.Sheets.changeCity;

import co.brivedex.shoppingapp.Models.profile.Profile;

import io.reactivex.Observable;

public interface CityProfileService {
    Observable<Profile> updateProfileLocation(int cityId, int stateId );
}
