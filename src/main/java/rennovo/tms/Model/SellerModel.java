/*
 * Holds one seller's profile, made up of id, image, name, details and address, joined with a
 * single product offer: type, size id and name, product id, price, product image and product name.
 * All twelve fields are Strings assigned once in the constructor. With no setters, the object is
 * read-only after construction, and each getter returns its field unchanged.
 */
package rennovo.tms.Model;

public class SellerModel {

    private String sellerid;
    private String sellerimage;
    private String sellername;
    private String details;
    private String address;
    private String type;
    private String sizeid;
    private String productid;
    private String price;
    private String sizename;
    private String productimg;
    private String productname;

    /**
     * The twelve parameters are all Strings bound by position, so a call that passes productimg
     * and productname in the wrong order compiles and swaps them silently.
     */
    public SellerModel(String sellerid, String sellerimage, String sellername, String details, String address, String type, String sizeid, String productid, String price, String sizename, String productimg, String productname) {
        this.sellerid = sellerid;
        this.sellerimage = sellerimage;
        this.sellername = sellername;
        this.details = details;
        this.address = address;
        this.type = type;
        this.sizeid = sizeid;
        this.productid = productid;
        this.price = price;
        this.sizename = sizename;
        this.productimg = productimg;
        this.productname = productname;
    }

    public String getSellerid() {
        return sellerid;
    }

    public String getSellername() {
        return sellername;
    }

    public String getDetails() {
        return details;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }

    public String getSizeid() {
        return sizeid;
    }

    public String getProductid() {
        return productid;
    }

    public String getPrice() {
        return price;
    }

    public String getSizename() {
        return sizename;
    }

    public String getProductimg() {
        return productimg;
    }

    public String getProductname() {
        return productname;
    }
}
