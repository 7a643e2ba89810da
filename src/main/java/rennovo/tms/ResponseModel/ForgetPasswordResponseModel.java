/*
 * Describes a reply whose data is a single object rather than a list, holding otp_number and
 * userid as Strings next to an int status; getData is null when no object was set.
 */
package rennovo.tms.ResponseModel;

public class ForgetPasswordResponseModel {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String otp_number;
        private String userid;

        public String getOtp_number() {
            return otp_number;
        }

        public String getUserid() {
            return userid;
        }
    }
}
