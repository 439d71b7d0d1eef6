/*
 * Response model for the address list: the body lands in results, and callers read it through
 * getResults().getAddress().
 */
package co.brivedex.shoppingapp.Models.address;

import java.util.List;

import co.brivedex.shoppingapp.Models.BaseModel.AddressBase;
import co.brivedex.shoppingapp.Models.BaseModel.BaseResponse;

/**
 * The server's answer with the user's addresses.
 */
public class Address extends BaseResponse {

    /**
     * Filled by deserialisation; there is no setter.
     */
    Results results;

    public Results getResults() {
        return results;
    }

    /**
     * The addresses.
     */
    public static class Results {

        List<AddressBase> address;

        public List<AddressBase> getAddress() {
            return address;
        }
    }
}
