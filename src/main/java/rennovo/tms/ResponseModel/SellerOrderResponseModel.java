/*
 * Holds one page of a seller's order lines as returned by the server, with a status code, a paging
 * offset and one entry per purchased line. It has getters only and no constructor logic, so each
 * field keeps its Java default (0 or null) until something sets the private fields directly. The
 * seller dashboard tests read the same server fields (purchaseorder, p_processing, p_delivery,
 * p_canceled, order_date) to check what each row shows.
 */
package rennovo.tms.ResponseModel;

import java.util.List;

public class SellerOrderResponseModel {

    /**
     * Server result code, kept as a plain int with no meaning attached here.
     */
    private int status;
    /**
     * Paging position sent with the page; the dashboard test expects a first page of 30 lines and
     * the remaining 2 on scrolling.
     */
    private int offset;
    /**
     * Null when the response carried no data array, so callers must check before iterating.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public int getOffset() {
        return offset;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order line. Every value is a String, amounts and quantities included, so any arithmetic
     * needs parsing first and can fail on blank text.
     */
    public static class DataBean {
        private String purchaseorder;
        private String itemname;
        private String addressfirstname;
        private String addresslastname;
        private String address;
        private String p_order_status;
        private String category;
        private String description;
        private String landmark;
        private String addressemail;
        private String addressmobile;
        private String pdtid;
        /**
         * Price text for the line, such as "450".
         */
        private String pur_amount;
        private String qty;
        private String createdate;
        /**
         * The stage fields and order_date hold timestamps that the tests parse with the pattern
         * dd-MM-yyyy HH:mm:ss; a stage not yet reached may carry no usable date.
         */
        private String p_processing;
        private String p_delivery;
        private String p_canceled;
        private String image;
        private String order_date;
        private String pdtsize;

        public String getPurchaseorder() {
            return purchaseorder;
        }

        public String getItemname() {
            return itemname;
        }

        public String getAddressfirstname() {
            return addressfirstname;
        }

        public String getAddresslastname() {
            return addresslastname;
        }

        public String getAddress() {
            return address;
        }

        public String getP_order_status() {
            return p_order_status;
        }

        public String getCategory() {
            return category;
        }

        public String getDescription() {
            return description;
        }

        public String getLandmark() {
            return landmark;
        }

        public String getAddressemail() {
            return addressemail;
        }

        public String getAddressmobile() {
            return addressmobile;
        }

        public String getPdtid() {
            return pdtid;
        }

        public String getPur_amount() {
            return pur_amount;
        }

        public String getQty() {
            return qty;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getP_processing() {
            return p_processing;
        }

        public String getP_delivery() {
            return p_delivery;
        }

        public String getP_canceled() {
            return p_canceled;
        }

        public String getImage() {
            return image;
        }

        public String getOrder_date() {
            return order_date;
        }

        public String getPdtsize() {
            return pdtsize;
        }
    }
}
