/*
 * Describes a product-list reply: an int status and a list of products, each with an id, name,
 * description, a list of image entries and a list of size entries. ProductModel uses the
 * ImagesBean and SizeBean types from here for its own list fields, so changing these nested
 * classes changes that model too. No field here is assigned by the code, so values default to null
 * or 0 unless filled in reflectively.
 */
package rennovo.tms.ResponseModel;

import java.util.List;

public class ProductListResponseModel {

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
        private String name;
        private String description;
        private List<ImagesBean> images;
        private List<SizeBean> size;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public List<SizeBean> getSize() {
            return size;
        }

        public static class ImagesBean {
            private String image;

            public String getImage() {
                return image;
            }
        }

        /**
         * One size option with its own mrp, offer price, discount and stock, all as Strings;
         * ProductSizeModel carries the same six values but names the size field sizename.
         */
        public static class SizeBean {
            private String sizeid;
            private String size;
            private String mrp;
            private String offerprice;
            private String discount;
            private String stock;

            public String getSizeid() {
                return sizeid;
            }

            public String getSize() {
                return size;
            }

            public String getMrp() {
                return mrp;
            }

            public String getOfferprice() {
                return offerprice;
            }

            public String getDiscount() {
                return discount;
            }

            public String getStock() {
                return stock;
            }
        }
    }
}
