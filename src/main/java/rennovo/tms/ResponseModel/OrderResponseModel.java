/*
 * Describes an order-list reply: an int status and a list of orders, each holding an id, pay
 * amount, order date and order status as Strings. Amounts and dates therefore need parsing before
 * arithmetic or sorting, and an unassigned list reads back as null.
 */
package rennovo.tms.ResponseModel;

import java.util.List;

public class OrderResponseModel {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderid;
        private String payamount;
        private String orderdate;
        private String order_status;

        public String getOrderid() {
            return orderid;
        }

        public String getPayamount() {
            return payamount;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public String getOrder_status() {
            return order_status;
        }
    }
}
