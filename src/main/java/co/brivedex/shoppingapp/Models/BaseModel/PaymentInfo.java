package co.brivedex.shoppingapp.Models.BaseModel;

/**
 * A way to pay, offered on the payment type sheet and posted on the bus when chosen: 49 online,
 * 48 cash, 50 wallet, 113 credit.
 */
public class PaymentInfo {

    private final int paymentType;
    private final String title;
    private final String description;

    public PaymentInfo(int paymentType, String title, String description) {
        this.paymentType = paymentType;
        this.title = title;
        this.description = description;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
