/*
 * Pairs a cart-detail string with a removed flag, held in two public fields set by the
 * constructor.
 */
package rennovo.tms.Model;

public class CartRemoveEventModel {

    public String cartdetail;
    public boolean isremoved;

    public CartRemoveEventModel(String cartdetail, boolean isremoved) {
        this.cartdetail = cartdetail;
        this.isremoved = isremoved;
    }
}
