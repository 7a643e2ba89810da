/*
 * Describes a profile reply whose data is one record rather than a list, giving id, name, email,
 * mobile, state, city and profile as Strings beside an int status. Nothing here assigns the
 * fields, so getData returns null when no record was set, and a caller must check it before
 * reading any detail.
 */
package rennovo.tms.ResponseModel;

public class ProfileResponseModel {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String email;
        private String mobile;
        private String state;
        private String city;
        private String profile;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getState() {
            return state;
        }

        public String getCity() {
            return city;
        }

        public String getProfile() {
            return profile;
        }
    }
}
