package co.brivedex.shoppingapp.models.wallet;

import java.util.List;

import co.brivedex.shoppingapp.Models.BaseModel.BaseResponse;

/**
 * The server's answer with the wallet balance and its transactions.
 */
public class TransactionResponse extends BaseResponse {

    Results results;

    public Results getResults() {
        return results;
    }

    /**
     * What the transaction list hands its rows.
     */
    public interface AdapterCallback {
    }

    /**
     * The balance and the transactions, newest first.
     */
    public static class Results implements AdapterCallback {

        double balance;
        List<Transaction> transactions;

        public double getBalance() {
            return balance;
        }

        public List<Transaction> getTransactions() {
            return transactions;
        }
    }

    /**
     * A wallet transaction: when, what for, and the amount in (deposit) or out (withdrawal).
     */
    public static class Transaction {

        String time;
        String description;
        double deposit;
        double withdrawal;

        public String getTime() {
            return time;
        }

        public String getDescription() {
            return description;
        }

        public double getDeposit() {
            return deposit;
        }

        public double getWithdrawal() {
            return withdrawal;
        }
    }
}
