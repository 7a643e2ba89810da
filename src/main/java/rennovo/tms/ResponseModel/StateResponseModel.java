/*
 * Wraps the server's list of states as id and name pairs under a status code.
 */
package rennovo.tms.ResponseModel;

import java.util.List;

public class StateResponseModel {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as text even though the tests send state ids such as "1".
         */
        private String id;
        private String state_name;

        public String getId() {
            return id;
        }

        public String getState_name() {
            return state_name;
        }
    }
}
