package co.brivedex.shoppingapp.Models.order;

/**
 * A request to pay a stored order: the payment type and, for online payment, the bank's code.
 */
public class PayOrder {

    int payment_type;
    String bank_code;

    public PayOrder(int payment_type, String bank_code) {
        this.payment_type = payment_type;
        this.bank_code = bank_code;
    }
}
