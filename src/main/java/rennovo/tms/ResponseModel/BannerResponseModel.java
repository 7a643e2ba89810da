/*
 * Describes a banner reply: an int status and a list of entries, each holding one image string;
 * getData returns null when nothing assigned the list.
 */
package rennovo.tms.ResponseModel;

import java.util.List;

public class BannerResponseModel {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
