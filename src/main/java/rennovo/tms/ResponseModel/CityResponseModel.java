/*
 * Describes a city-list reply: an int status and a list of id and city-name pairs, both Strings;
 * an unassigned list reads back as null, so check it before iterating.
 */
package rennovo.tms.ResponseModel;

import java.util.List;

public class CityResponseModel {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String city;

        public String getId() {
            return id;
        }

        public String getCity() {
            return city;
        }
    }
}
