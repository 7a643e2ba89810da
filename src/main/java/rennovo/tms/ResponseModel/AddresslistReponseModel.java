/*
 * Describes an address-list reply made of an int status and a list of address records. No
 * constructor or setter assigns any field, so every value keeps its default (0 or null) unless
 * written reflectively. Callers should null-check getData before iterating.
 */
package rennovo.tms.ResponseModel;

import java.util.List;

public class AddresslistReponseModel {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One address record. Here status is a String while active is an int, so the first is compared
     * with equals and the second with ==.
     */
    public static class DataBean {
        private String id;
        private String fullName;
        private String address;
        private String landmark;
        private String mobile;
        private String status;
        private int active;
        private String stateid;
        private String state;
        private String pincode;

        public String getId() {
            return id;
        }

        public String getFullName() {
            return fullName;
        }

        public String getAddress() {
            return address;
        }

        public String getLandmark() {
            return landmark;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStatus() {
            return status;
        }

        public int getActive() {
            return active;
        }

        public String getStateid() {
            return stateid;
        }

        public String getState() {
            return state;
        }

        public String getPincode() {
            return pincode;
        }
    }
}
