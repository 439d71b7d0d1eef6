package co.brivedex.shoppingapp.data.wallet;

import co.brivedex.shoppingapp.Models.BaseModel.BaseResponse;

/**
 * The server's answer with the user's wallet balance.
 */
public class WalletResponse extends BaseResponse {

    Results results;

    public Results getResults() {
        return results;
    }

    /**
     * The balance.
     */
    public static class Results {

        double balance;

        public double getBalance() {
            return balance;
        }
    }
}
