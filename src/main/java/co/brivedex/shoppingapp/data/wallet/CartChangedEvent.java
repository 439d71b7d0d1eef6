package co.brivedex.shoppingapp.data.wallet;

/**
 * A bus event telling that the cart or the wallet changed, so the wallet balance is read again.
 */
public class CartChangedEvent {

    private final boolean changed;

    public CartChangedEvent(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }
}
