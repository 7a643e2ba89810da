/*
 * Holds one order line as seen from the seller's side. It covers the item with its category,
 * description, size, quantity and amount, the buyer's name, contact and address, an approval
 * value, and several dates tracking the order's progress. All twenty-one fields are Strings
 * assigned once in the constructor, and each has a getter that returns it unchanged, so an
 * instance is read-only once built. The dates stay as unparsed text, so comparing or ordering them
 * needs parsing first.
 */
package rennovo.tms.Model;

public class SellerOrderModel {

    private String id;
    private String itemname;
    private String firstname;
    private String lastname;
    private String address;
    /**
     * The approval value is kept as text rather than a boolean, so its meaning rests on the string
     * the caller supplies; nothing here restricts its values.
     */
    private String approve;
    private String category;
    private String description;
    private String landmark;
    private String mail;
    private String mobile;
    private String pdtid;
    private String purAmount;
    private String qty;
    /**
     * date, processing_date, deliverydate, cancelled_date and order_date are independent strings.
     * The constructor requires none of them, so a stage that has not happened can be passed as
     * null or empty and is returned exactly that way.
     */
    private String date;
    private String processing_date;
    private String deliverydate;
    private String cancelled_date;
    private String image;
    private String order_date;
    private String size;

    /**
     * Twenty-one String parameters are bound by position. The date parameters sit next to each
     * other, so a misordered call, such as one that swaps deliverydate and cancelled_date, still
     * compiles.
     */
    public SellerOrderModel(String id, String itemname, String firstname, String lastname, String address, String approve, String category, String description, String landmark, String mail, String mobile, String pdtid, String purAmount, String qty, String date, String processing_date, String deliverydate, String cancelled_date, String image, String order_date, String size) {
        this.id = id;
        this.itemname = itemname;
        this.firstname = firstname;
        this.lastname = lastname;
        this.address = address;
        this.approve = approve;
        this.category = category;
        this.description = description;
        this.landmark = landmark;
        this.mail = mail;
        this.mobile = mobile;
        this.pdtid = pdtid;
        this.purAmount = purAmount;
        this.qty = qty;
        this.date = date;
        this.processing_date = processing_date;
        this.deliverydate = deliverydate;
        this.cancelled_date = cancelled_date;
        this.image = image;
        this.order_date = order_date;
        this.size = size;
    }

    public String getId() {
        return id;
    }

    public String getItemname() {
        return itemname;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getAddress() {
        return address;
    }

    public String getApprove() {
        return approve;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getMail() {
        return mail;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPdtid() {
        return pdtid;
    }

    public String getPurAmount() {
        return purAmount;
    }

    public String getQty() {
        return qty;
    }

    public String getDate() {
        return date;
    }

    public String getProcessing_date() {
        return processing_date;
    }

    public String getDeliverydate() {
        return deliverydate;
    }

    public String getCancelled_date() {
        return cancelled_date;
    }

    public String getImage() {
        return image;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getSize() {
        return size;
    }
}
