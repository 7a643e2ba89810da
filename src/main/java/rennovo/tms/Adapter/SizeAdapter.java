/*
 * Shows a product's sizes as labels that allow a single selection. Tapping a label posts a
 * SizeEventModel with that position on the default EventBus. It also records the position as
 * selected and redraws all rows, so only that label uses the selected background.
 */
package rennovo.tms.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rennovo.tms.Model.ProductSizeModel;
import rennovo.tms.Model.SizeEventModel;
import rennovo.tms.R;

public class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.MyViewHolder> {

    private List<ProductSizeModel> list;
    private Context context;
    /**
     * -1 means nothing is selected yet, so no row matches and every label starts with the plain
     * background.
     */
    int selectedPosition = -1;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView sizetextview;
        public MyViewHolder(View view) {
            super(view);
            sizetextview = view.findViewById(R.id.sizetextview);
        }
    }

    public SizeAdapter(Context context, ArrayList<ProductSizeModel> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Each position gets its own view type, so holders are never shared between different sizes.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_size, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final ProductSizeModel model=list.get(position);

        holder.sizetextview.setText(model.getSizename());

        // Both branches are needed because every row is rebound after a tap, and the previously
        // selected label must return to the plain background.
        if (selectedPosition == position) {
            holder.sizetextview.setBackground(context.getResources().getDrawable(R.drawable.label_size_selected));
        } else {
            holder.sizetextview.setBackground(context.getResources().getDrawable(R.drawable.label_size));
        }

        holder.sizetextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, and subscribers get it before the
                // selection and redraw are updated here.
                EventBus.getDefault().post(new SizeEventModel(true,position));
                selectedPosition = position;
                notifyDataSetChanged();

            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
