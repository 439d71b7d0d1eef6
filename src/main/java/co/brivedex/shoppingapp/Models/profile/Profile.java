package co.brivedex.shoppingapp.Models.profile;

import co.brivedex.shoppingapp.Models.BaseModel.BaseResponse;

/**
 * The server's answer to a change of the user's profile.
 */
public class Profile extends BaseResponse {
}
