/*
 * Describes a login reply: an int status, a message, and a list of user records holding id, full
 * name, user type, mobile, city and city id as Strings. Nothing here assigns the fields, so
 * unassigned values read back as 0 or null. Because data is a list, a caller wanting one record
 * must handle a null or empty list before reading index 0.
 */
package rennovo.tms.ResponseModel;

import java.util.List;

public class LoginResponseModel {

    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String fullName;
        private String usertype;
        private String mobile;
        private String city;
        private String cityid;

        public String getId() {
            return id;
        }

        public String getFullName() {
            return fullName;
        }

        public String getUsertype() {
            return usertype;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCity() {
            return city;
        }

        public String getCityid() {
            return cityid;
        }
    }
}
