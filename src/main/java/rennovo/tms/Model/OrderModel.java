/*
 * Holds one order's summary together with the buyer's name, contact and address details, all as
 * Strings fixed by the constructor. Without setters the object is read-only once built. Date and
 * time are kept as separate, unparsed text values.
 */
package rennovo.tms.Model;

public class OrderModel {

    private String orderid;
    private String ordername;
    private String amount;
    private String date;
    private String time;
    private String address;
    private String status;
    private String firstname;
    private String lastname;
    private String mobile;
    private String email;
    private String landmark;
    private String pincode;
    private String image;

    /**
     * Fourteen String parameters are taken by position, so each call site must follow this exact
     * order; a call that swaps date and time still compiles.
     */
    public OrderModel(String orderid, String ordername, String amount, String date, String time, String address, String status, String firstname, String lastname, String mobile, String email, String landmark, String pincode, String image) {
        this.orderid = orderid;
        this.ordername = ordername;
        this.amount = amount;
        this.date = date;
        this.time = time;
        this.address = address;
        this.status = status;
        this.firstname = firstname;
        this.lastname = lastname;
        this.mobile = mobile;
        this.email = email;
        this.landmark = landmark;
        this.pincode = pincode;
        this.image = image;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrdername() {
        return ordername;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
