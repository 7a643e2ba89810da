/*
 * Describes a cart-list reply: an int status and a list of cart items. Each item holds its ids,
 * name, size, quantity and price as text, plus nested image and size lists. Nothing here assigns
 * the fields, so absent values read back as null, or 0 for status. MyCartModel uses SizelistBean
 * as the element type of its own size list, so this nested class is shared between the two types.
 */
package rennovo.tms.ResponseModel;

import java.util.List;

public class CartListResponseModel {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cartid;
        private String item_id;
        private String pdtname;
        private String size_id;
        private String size;
        private String qty;
        private String price;
        private List<ImagesBean> images;
        private List<SizelistBean> sizelist;

        public String getCartid() {
            return cartid;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getPdtname() {
            return pdtname;
        }

        public String getSize_id() {
            return size_id;
        }

        public String getSize() {
            return size;
        }

        public String getQty() {
            return qty;
        }

        public String getPrice() {
            return price;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public List<SizelistBean> getSizelist() {
            return sizelist;
        }

        /**
         * Each image entry wraps a single image string, and one DataBean's images list can hold
         * several of these entries.
         */
        public static class ImagesBean {
            private String image;

            public String getImage() {
                return image;
            }
        }

        public static class SizelistBean {
        }
    }
}
