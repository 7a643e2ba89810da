/*
 * Holds one address entry as text fields set once by the constructor. No setter exists, so an
 * instance does not change after it is built. Every field is a String, including the ids, price
 * and pincode. The getters return the stored references unchanged, so a field passed in as null
 * reads back as null.
 */
package rennovo.tms.Model;

public class AddressModel {

    private String id;
    private String username;
    private String address;
    private String mobile;
    private String landmark;
    private String active;
    private String type;
    private String sizeid;
    private String productid;
    private String price;
    private String sizename;
    private String stateid;
    private String statename;
    private String pincode;

    /**
     * All fourteen parameters are Strings taken by position, so swapping two arguments, for
     * example mobile and landmark, still compiles and silently stores each value in the other's
     * field.
     */
    public AddressModel(String id, String username, String address, String mobile, String landmark, String active, String type, String sizeid, String productid, String price, String sizename, String stateid, String statename, String pincode) {
        this.id = id;
        this.username = username;
        this.address = address;
        this.mobile = mobile;
        this.landmark = landmark;
        this.active = active;
        this.type = type;
        this.sizeid = sizeid;
        this.productid = productid;
        this.price = price;
        this.sizename = sizename;
        this.stateid = stateid;
        this.statename = statename;
        this.pincode = pincode;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getActive() {
        return active;
    }
}
