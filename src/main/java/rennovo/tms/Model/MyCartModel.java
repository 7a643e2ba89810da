/*
 * Holds one cart line as text fields plus the size-list entries of a cart response item, all fixed
 * at construction because no setter exists. Quantity and price stay as Strings, so a caller
 * computing a total must parse them first.
 */
package rennovo.tms.Model;

import java.util.List;
import rennovo.tms.ResponseModel.CartListResponseModel;

public class MyCartModel {

    private String cartid;
    private String item_id;
    private String pdtname;
    private String size_id;
    private String size;
    private String qty;
    private String price;
    private String image;
    /**
     * The constructor stores the list reference exactly as passed and makes no copy here, so later
     * changes to that list show through this object.
     */
    private List<CartListResponseModel.DataBean.SizelistBean> sizelist;

    public MyCartModel(String cartid, String item_id, String pdtname, String size_id, String size, String qty, String price, String image, List<CartListResponseModel.DataBean.SizelistBean> sizelist) {
        this.cartid = cartid;
        this.item_id = item_id;
        this.pdtname = pdtname;
        this.size_id = size_id;
        this.size = size;
        this.qty = qty;
        this.price = price;
        this.image = image;
        this.sizelist = sizelist;
    }

    public String getPdtname() {
        return pdtname;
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

    public String getImage() {
        return image;
    }
}
