/*
 * Lists the orders a seller has received. Each row shows the customer, contact details, amount,
 * quantity, size, order and product ids, and a product image loaded with Glide. A coloured status
 * badge and a day, month and year date are chosen from the order's approval state.
 * ChangeDateFormat turns server timestamps into a readable form for those dates. Tapping a row
 * opens the order detail screen with every order field as an extra, and ChangeOrderStatus sends a
 * status change, updating the row's badge and redrawing the list on success.
 */
package rennovo.tms.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rennovo.tms.Model.SellerOrderModel;
import rennovo.tms.Orders.SellerOrderDetailActivity;
import rennovo.tms.R;
import rennovo.tms.ResponseModel.OrderUpdateResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;
import rennovo.tms.Utils.ChangeFont;

public class SellerOrderAdapter extends RecyclerView.Adapter<SellerOrderAdapter.MyViewHolder> {
    private List<SellerOrderModel> list;
    private Context context;
    private ApiInterface apiInterface;
    private Retrofit retrofit;
    /**
     * The progress dialog is held in a field that each ChangeOrderStatus call overwrites, and the
     * callbacks dismiss whichever dialog the field holds when they run.
     */
    private KProgressHUD hud;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView productimage;
        private TextView orderid, customername, phonenumber, totalamount, address, date, month, year,
                qty, size, productid, mail, status;
        private LinearLayout layout;

        public MyViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            orderid = view.findViewById(R.id.orderid);
            customername = view.findViewById(R.id.customername);
            mail = view.findViewById(R.id.mail);
            year = view.findViewById(R.id.year);
            date = view.findViewById(R.id.date);
            month = view.findViewById(R.id.month);
            phonenumber = view.findViewById(R.id.phonenumber);
            productimage = view.findViewById(R.id.productimage);
            status = view.findViewById(R.id.status);
            totalamount = view.findViewById(R.id.totalamount);
            address = view.findViewById(R.id.address);
            qty = view.findViewById(R.id.qty);
            size = view.findViewById(R.id.size);
            productid = view.findViewById(R.id.productid);

            // The holder is an inner class so it can use the adapter's context. The shared font is
            // applied to the whole row first, and only then does the customer name get the bold
            // face loaded from the assets.
            new ChangeFont().overrideFonts(context, view, 1);
            customername.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SF-UI-Display-Bold.otf"));

        }
    }

    public SellerOrderAdapter(Context context, ArrayList<SellerOrderModel> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_order_seller, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final SellerOrderModel model = list.get(position);

        holder.address.setText(model.getAddress());
        holder.customername.setText(model.getFirstname());
        holder.mail.setText(model.getMail());
        holder.totalamount.setText(model.getPurAmount());
        holder.phonenumber.setText(model.getMobile());
        holder.size.setText("(" + model.getSize() + ")");
        holder.qty.setText("QTY : " + model.getQty());
        holder.orderid.setText("ORDER ID : #" + model.getId());
        holder.productid.setText("Product ID : #" + model.getPdtid());

        // Concatenating with an empty string makes a null result log as "null" instead of passing
        // null to Log.
        Log.e("Dates", ""+ChangeDateFormat(model.getDate()));


        // The model holds a path relative to the site root. The placeholder drawable shows while
        // the image loads and again if loading fails.
        Glide.with(context)
                .load("https://shop.example/" + model.getImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.imageplaceholder)
                        .error(R.drawable.imageplaceholder))
                .into(holder.productimage);

        // The approval value picks both the badge and which timestamp supplies the row's date.
        String getApprove = model.getApprove();
        Log.e("status", "getApprove : " + model.getApprove() +
                " getCancelled_date : " + model.getCancelled_date() +
                "getDeliverydate : " + model.getDeliverydate() +
                " getProcessing_date : " + model.getProcessing_date());

        try {

            String getDate = "";
            // A null or empty value counts as pending and is dated by the order date.
            if (TextUtils.isEmpty(getApprove)) {
                holder.status.setText("PENDING");
                holder.status.setBackgroundColor(context.getResources().getColor(R.color.orange));
                // Splitting on whitespace keeps only the date part, so "05-Mar-2024 3:30 PM"
                // becomes "05-Mar-2024".
                getDate = ChangeDateFormat(model.getOrder_date()).split("\\s+")[0];
            } else if (getApprove.equalsIgnoreCase("Cancel")) {
                holder.status.setText("Cancelled");
                holder.status.setBackgroundColor(context.getResources().getColor(R.color.red));
                getDate = ChangeDateFormat(model.getCancelled_date()).split("\\s+")[0];
            } else if (getApprove.equalsIgnoreCase("Delivery")) {
                holder.status.setText("Delivered");
                holder.status.setBackgroundColor(context.getResources().getColor(R.color.green));
                getDate = ChangeDateFormat(model.getDeliverydate()).split("\\s+")[0];
            } else if (getApprove.equalsIgnoreCase("Processing")) {
                // Unlike the other branches, this one shows the server's own text, so its casing
                // follows the data.
                holder.status.setText(getApprove);
                holder.status.setBackgroundColor(context.getResources().getColor(R.color.c32blue));
                getDate = ChangeDateFormat(model.getProcessing_date()).split("\\s+")[0];
            } else {
                holder.status.setText("PENDING");
                holder.status.setBackgroundColor(context.getResources().getColor(R.color.orange));
                getDate = ChangeDateFormat(model.getDate()).split("\\s+")[0];
            }
            // Splitting "05-Mar-2024" on "-" gives day, month name and year for the three views; a
            // date that fails to parse yields null, whose split throws, and the catch clears the
            // three views so a recycled row shows no other order's date.
            String[] getDateSplit = getDate.split("-");
            holder.date.setText(getDateSplit[0]);
            holder.month.setText(getDateSplit[1]);
            holder.year.setText(getDateSplit[2]);
        } catch (Exception e) {
            holder.date.setText("");
            holder.month.setText("");
            holder.year.setText("");
        }

        // The listener is on the whole row container, so a tap anywhere on the row opens the
        // detail screen.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, SellerOrderDetailActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("pdtid", model.getPdtid());
                intent.putExtra("address", model.getAddress());
                intent.putExtra("approve", model.getApprove());
                intent.putExtra("puramount", model.getPurAmount());
                intent.putExtra("category", model.getCategory());
                intent.putExtra("processing_date", model.getProcessing_date());
                intent.putExtra("cancelled_date", model.getCancelled_date());
                intent.putExtra("delivery_date", model.getDeliverydate());
                intent.putExtra("date", model.getDate());
                intent.putExtra("description", model.getDescription());
                intent.putExtra("firstname", model.getFirstname());
                intent.putExtra("lastname", model.getLastname());
                intent.putExtra("itemname", model.getItemname());
                intent.putExtra("landmark", model.getLandmark());
                intent.putExtra("mobile", model.getMobile());
                intent.putExtra("mail", model.getMail());
                intent.putExtra("qty", model.getQty());
                intent.putExtra("image", model.getImage());
                intent.putExtra("size", model.getSize());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Parses "dd-MM-yyyy HH:mm:ss" and reformats it in the device's default locale, so "05-03-2024
     * 15:30:00" becomes "05-Mar-2024 3:30 PM". Text that does not match returns null after the
     * stack trace is printed. A null argument makes parse throw NullPointerException, which is not
     * caught here.
     */
    public String ChangeDateFormat(String date) {
        SimpleDateFormat inputFormatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        SimpleDateFormat outputFormatter = new SimpleDateFormat("dd-MMM-yyyy h:mm a");
        try {
            Date date1 = inputFormatter.parse(date);
            return outputFormatter.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    //---------------------------------  Retrofit  ---------------------------------------------//

    void ChangeOrderStatus(final String user_id, final String status_type, final String orderid, final MyViewHolder holder) {
        // The dialog is shown before the request, and every callback path dismisses it.
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100).show();
        // The Retrofit instance is rebuilt for each status change, with the same base URL and
        // logging client as the cart call.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();

        apiInterface = retrofit.create(ApiInterface.class);

        Call<OrderUpdateResponseModel> call = apiInterface.OrderUpdate(user_id, status_type, orderid);
        call.enqueue(new Callback<OrderUpdateResponseModel>() {
            @Override
            public void onResponse(Call<OrderUpdateResponseModel> call, Response<OrderUpdateResponseModel> response) {

                // The round trip through JSON turns a missing body into null, so getStatus throws
                // and the catch dismisses the dialog.
                Gson gson = new Gson();
                String json = gson.toJson(response.body());
                OrderUpdateResponseModel responseModel = gson.fromJson(json, OrderUpdateResponseModel.class);
                try {
                    Log.e("C32", json);
                    if (responseModel.getStatus() == 1) {
                        Log.e("C32", json);

                        Toast.makeText(context, responseModel.getMessage(), Toast.LENGTH_SHORT).show();
                        // The badge first shows the raw status_type sent, and then
                        // notifyDataSetChanged rebinds every visible row from the list's models.
                        holder.status.setText(status_type);
                        notifyDataSetChanged();
                        hud.dismiss();
                    } else {
                        // A non-success status is only logged, and no toast is shown.
                        Log.e("C32 Marker", json);
                        hud.dismiss();
                    }

                } catch (Exception e) {
                    Log.e("C32 Marker", ""+e.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<OrderUpdateResponseModel> call, Throwable t) {

                // A transport failure is logged and the dialog closed, and the row is left
                // unchanged.
                Log.e("C32", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }

}
