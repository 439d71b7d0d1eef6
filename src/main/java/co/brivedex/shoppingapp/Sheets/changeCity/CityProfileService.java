package co.brivedex.shoppingapp.Sheets.changeCity;

import co.brivedex.shoppingapp.Models.profile.Profile;

import i.b.l_2;

/**
 * Sends the chosen city and province ids to the server and returns the updated profile.
 */
public interface CityProfileService {
    l_2<Profile> updateProfileLocation(int cityId, int stateId );
}
