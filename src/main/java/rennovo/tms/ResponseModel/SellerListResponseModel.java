/*
 * Describes a seller-list reply: a status and a list of sellers, each with user id, first and last
 * name, address and landmark as Strings; an unassigned list reads back as null.
 */
package rennovo.tms.ResponseModel;

import java.util.List;

public class SellerListResponseModel {

    /**
     * Unlike the other reply types, status here is a String, so it must be compared with equals
     * rather than ==, and it reads as null rather than 0 when unset.
     */
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userid;
        private String firstname;
        private String lastname;
        private String address;
        private String landmark;

        public String getUserid() {
            return userid;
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

        public String getLandmark() {
            return landmark;
        }
    }
}
