package co.brivedex.shoppingapp.Models.CheckVersionAuthorizationModel;

import co.brivedex.shoppingapp.Models.BaseModel.BaseResponse;

/**
 * The server's answer to the start-up version check.
 */
public class CheckVersionAuthorizationResponse extends BaseResponse {

    CheckVersionAuthorizationResultsModel results;

    public CheckVersionAuthorizationResultsModel getResults() {
        return results;
    }
}
