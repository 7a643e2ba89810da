/*
 * Holds the figures for one size of a product as six Strings set once by the constructor and
 * returned unchanged by the getters: identifier, name, list price, discount, offer price and
 * stock. Nothing is computed or cross-checked here, so callers parse the text whenever they need
 * numbers.
 */
package rennovo.tms.Model;

public class ProductSizeModel {

    private String sizeid;
    private String sizename;
    private String mrp;
    private String discount;
    private String offerprice;
    private String stock;

    public ProductSizeModel(String sizeid, String sizename, String mrp, String discount, String offerprice, String stock) {
        this.sizeid = sizeid;
        this.sizename = sizename;
        this.mrp = mrp;
        this.discount = discount;
        this.offerprice = offerprice;
        this.stock = stock;
    }

    public String getSizeid() {
        return sizeid;
    }

    public String getSizename() {
        return sizename;
    }

    public String getMrp() {
        return mrp;
    }

    public String getDiscount() {
        return discount;
    }

    public String getOfferprice() {
        return offerprice;
    }

    public String getStock() {
        return stock;
    }
}
