/*
 * Shows one list_order row per OrderModel and opens OrderDetailActivity when a row is tapped. The
 * only value handed on is the order id under the extra key "orderid", so the detail screen gets
 * nothing else from this list.
 */
package rennovo.tms.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rennovo.tms.Model.OrderModel;
import rennovo.tms.Orders.OrderDetailActivity;
import rennovo.tms.R;

/**
 * Customer's order row: label ("ORDER 1"), amount, date and status; tapping it opens the order.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied. The caller must notify the adapter after changing it, because
     * getItemCount reads its live size.
     */
    private List<OrderModel> list;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView ordername, amount, date, status;
        private LinearLayout layout;

        public MyViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            ordername = view.findViewById(R.id.ordername);
            amount = view.findViewById(R.id.amount);
            date = view.findViewById(R.id.date);
            status = view.findViewById(R.id.status);
        }
    }

    public OrderAdapter(Context context, ArrayList<OrderModel> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final OrderModel model = list.get(position);

        holder.ordername.setText(model.getOrdername());
        // The amount is concatenated as given, with no formatting: "1200.5" shows as "₹ 1200.5",
        // and null shows as "₹ null".
        holder.amount.setText("₹ " + model.getAmount());
        holder.date.setText(model.getDate());
        holder.status.setText(model.getStatus());

        // A fresh listener is set on every bind and captures the final model of that bind, so a
        // recycled row opens the order it currently displays.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // The key "orderid" must match the key the detail activity reads.
                intent.putExtra("orderid", model.getOrderid());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
