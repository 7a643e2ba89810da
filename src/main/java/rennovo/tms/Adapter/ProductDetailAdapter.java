/*
 * Renders the product lines of a single order as read-only list_order_product rows: nothing is
 * clickable and the adapter never edits its list. Row count and content come straight from the
 * list the caller passed in, so any change to that list needs a notify call on this adapter.
 */
package rennovo.tms.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import rennovo.tms.Model.OrderDetailProductModel;
import rennovo.tms.R;

/**
 * Product line of an order: image, product, seller, category, size, quantity and amount.
 */
public class ProductDetailAdapter extends RecyclerView.Adapter<ProductDetailAdapter.MyViewHolder> {
    /**
     * Assigned by reference in the constructor. The caller keeps ownership and must notify after
     * edits.
     */
    private List<OrderDetailProductModel> list;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView productimage;
        private TextView productname, sellername, category, size, quantity, amount;

        public MyViewHolder(View view) {
            super(view);
            productimage = view.findViewById(R.id.productimage);
            productname = view.findViewById(R.id.productname);
            sellername = view.findViewById(R.id.sellername);
            category = view.findViewById(R.id.category);
            size = view.findViewById(R.id.size);
            quantity = view.findViewById(R.id.quantity);
            amount = view.findViewById(R.id.amount);
        }
    }

    public ProductDetailAdapter(Context context, ArrayList<OrderDetailProductModel> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_order_product, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // RecyclerView passes a position in 0..getItemCount()-1, so get() stays in range as long
        // as the list is not changed without notifying.
        final OrderDetailProductModel model = list.get(position);

        // Seller, size and quantity get fixed label prefixes; the product name and category are
        // shown bare.
        holder.productname.setText(model.getProductname());
        holder.sellername.setText("Seller : " + model.getSellername());
        holder.category.setText(model.getCategory());
        holder.size.setText("Size : " + model.getProductsize());
        holder.quantity.setText("QTY : " + model.getQuantity());
        // The amount is concatenated as given: "499" becomes "₹ 499", and null would print "₹
        // null".
        holder.amount.setText("₹ " + model.getAmount());

        // The image already carries the full URL (OrderDetailActivity adds the host).
        Glide.with(context)
                .load(model.getImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.imageplaceholder)
                        .error(R.drawable.imageplaceholder))
                .into(holder.productimage);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
