/*
 * Fills a RecyclerView grid with ProductModel items. Each cell shows the name, the MRP with a
 * rupee sign and the first of the product's images. A tap starts ProductDetailActivity and passes
 * the product's name and id as extras under "productname" and "productid".
 */
package rennovo.tms.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import rennovo.tms.Model.ProductModel;
import rennovo.tms.Product.ProductDetailActivity;
import rennovo.tms.R;

/**
 * Product grid cell: first image, name and MRP; tapping it opens the product's detail screen.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {
    /**
     * Referenced, not copied. Changes by the caller need a notify call, because getItemCount reads
     * its live size.
     */
    private List<ProductModel> list;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView productimage;
        private TextView productname, price;
        private LinearLayout layout;

        public MyViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            productimage = view.findViewById(R.id.productimage);
            productname = view.findViewById(R.id.productname);
            price = view.findViewById(R.id.price);
        }
    }

    public ProductAdapter(Context context, ArrayList<ProductModel> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_product, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ProductModel model = list.get(position);

        holder.productname.setText(model.getName());
        // The MRP is concatenated unformatted; a null value would show as "₹ null".
        holder.price.setText("₹ " + model.getMrp());

        // getImages() must be non-null. For an empty list, the empty string is passed instead of
        // calling get(0), which would throw IndexOutOfBoundsException. Only index 0 is ever shown.
        Glide.with(context)
                .load(model.getImages().isEmpty() ? "" : model.getImages().get(0).getImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.imageplaceholder)
                        .error(R.drawable.imageplaceholder))
                .into(holder.productimage);

        // The listener captures this bind's model, so a recycled cell opens the product it now
        // shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // Both extras travel together. The key strings must match what
                // ProductDetailActivity reads.
                intent.putExtra("productname", model.getName());
                intent.putExtra("productid", model.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
