/*
 * Holds one product line of an order's details as seven text fields set once by the constructor
 * and read back through getters. There are no setters, so an instance does not change after
 * construction. Quantity and amount are Strings, so a caller that adds up amounts must parse each
 * one first.
 */
package rennovo.tms.Model;

public class OrderDetailProductModel {

    private String sellername;
    private String productname;
    private String category;
    private String productsize;
    private String quantity;
    private String amount;
    private String image;

    public OrderDetailProductModel(String sellername, String productname, String category, String productsize, String quantity, String amount, String image) {
        this.sellername = sellername;
        this.productname = productname;
        this.category = category;
        this.productsize = productsize;
        this.quantity = quantity;
        this.amount = amount;
        this.image = image;
    }

    public String getSellername() {
        return sellername;
    }

    public String getProductname() {
        return productname;
    }

    public String getCategory() {
        return category;
    }

    public String getProductsize() {
        return productsize;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getAmount() {
        return amount;
    }

    public String getImage() {
        return image;
    }
}
