/*
 * Holds one product with its price figures as text, plus the image and size entries taken from a
 * product-list response item. All values are fixed by the constructor, and no setter exists.
 */
package rennovo.tms.Model;

import java.util.List;
import rennovo.tms.ResponseModel.ProductListResponseModel;

public class ProductModel {

    private String id;
    private String name;
    private String description;
    private String qty;
    private String mrp;
    private String price;
    private String discount;
    private List<ProductListResponseModel.DataBean.ImagesBean> images;
    private List<ProductListResponseModel.DataBean.SizeBean> size;

    /**
     * The images and size lists are stored as the references passed in and are not copied here, so
     * getImages returns that same list and a null argument reads back as null.
     */
    public ProductModel(String id, String name, String description, String qty, String mrp, String price, String discount, List<ProductListResponseModel.DataBean.ImagesBean> images, List<ProductListResponseModel.DataBean.SizeBean> size) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.qty = qty;
        this.mrp = mrp;
        this.price = price;
        this.discount = discount;
        this.images = images;
        this.size = size;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMrp() {
        return mrp;
    }

    public List<ProductListResponseModel.DataBean.ImagesBean> getImages() {
        return images;
    }
}
