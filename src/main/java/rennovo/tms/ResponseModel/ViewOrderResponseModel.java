/*
 * Holds a single order from the server: its buyer, address, total, current status and stage
 * values, plus the products bought in it. Unlike the seller list, data is one object rather than a
 * list, and each product sits in the nested productdetail entries. Getters only; fields stay null
 * or 0 unless set directly.
 */
package rennovo.tms.ResponseModel;

import java.util.List;

public class ViewOrderResponseModel {

    private int status;
    /**
     * One order, not a list; null if the response had no data object.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderid;
        private String firstname;
        private String lastname;
        private String address;
        private String orderdate;
        private String order_status;
        /**
         * The order total as text; the cart test expects "1340" for a 450 + 640 + 250 basket.
         */
        private String payamount;
        /**
         * The three underscore fields hold per-stage values; their getters keep the underscore, as
         * in get_canceled.
         */
        private String _canceled;
        private String _shiped;
        private String _delivery;
        /**
         * Null or empty if the order lists no products; callers iterating it must allow for both.
         */
        private List<ProductdetailBean> productdetail;

        public String getOrderid() {
            return orderid;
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

        public String getOrderdate() {
            return orderdate;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getPayamount() {
            return payamount;
        }

        public String get_canceled() {
            return _canceled;
        }

        public String get_shiped() {
            return _shiped;
        }

        public String get_delivery() {
            return _delivery;
        }

        public List<ProductdetailBean> getProductdetail() {
            return productdetail;
        }

        /**
         * One product within the order, with its seller, size, quantity and price, all as text.
         */
        public static class ProductdetailBean {
            private String sellername;
            private String productname;
            private String category;
            private String productsize;
            private String quantity;
            private String amount;
            private String image;

            public String getSellername() {
                return sellername;
            }

            public String getProductname() {
                return productname;
            }

            public String getCategory() {
                return category;
            }

            public String getProductsize() {
                return productsize;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getAmount() {
                return amount;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
