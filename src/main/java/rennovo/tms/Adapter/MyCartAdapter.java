/*
 * Binds MyCartModel items into list_cart rows of a RecyclerView, one row per list entry, with no
 * click handling. Each bind writes labelled text fields and has Glide load the item's image,
 * showing the placeholder drawable both while loading and on failure.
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

import rennovo.tms.Model.MyCartModel;
import rennovo.tms.R;

/**
 * Cart row: image, product name, size, quantity and price.
 */
public class MyCartAdapter extends RecyclerView.Adapter<MyCartAdapter.MyViewHolder> {
    /**
     * Shared by reference with the caller. getItemCount reads its current size, so the caller must
     * notify the adapter after any change.
     */
    private List<MyCartModel> list;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView productimage;
        private TextView productname, size, qty, price;

        public MyViewHolder(View view) {
            super(view);
            productimage = view.findViewById(R.id.productimage);
            productname = view.findViewById(R.id.productname);
            size = view.findViewById(R.id.size);
            qty = view.findViewById(R.id.qty);
            price = view.findViewById(R.id.price);
        }
    }

    public MyCartAdapter(Context context, ArrayList<MyCartModel> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_cart, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final MyCartModel model = list.get(position);

        holder.productname.setText(model.getPdtname());
        // The labels are built by string concatenation, so a null size or quantity shows as
        // literal text, for example "Size : null".
        holder.size.setText("Size : " + model.getSize());
        holder.qty.setText("QTY : " + model.getQty());
        // The price is shown as stored with no number formatting, so "250.5" becomes "₹ 250.5".
        holder.price.setText("₹ " + model.getPrice());

        // Glide is tied to the adapter's context. Loading into a recycled ImageView replaces any
        // earlier request for that view, so a row never keeps another item's image.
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
