/*
 * Holds an address identifier together with a changed flag, set by the constructor or the setters;
 * the shown code only stores and returns these two values.
 */
package rennovo.tms.Model;

public class AddressActiveEventModel {

    private String addressid;
    private boolean changed;

    public AddressActiveEventModel(String addressid, boolean changed) {
        this.addressid = addressid;
        this.changed = changed;
    }

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
