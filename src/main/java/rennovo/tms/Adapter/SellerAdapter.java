/*
 * Shows the sellers offering a product, and each row has one button whose action depends on the
 * row's type. On a "buy" row the button opens the order confirmation screen with the product,
 * size, price and seller in the intent extras. On any other row it is labelled "Add to cart" and
 * posts the item to the cart endpoint through Retrofit while a spinning progress dialog is shown.
 * A successful cart call toasts the server message, starts the navigation screen and finishes the
 * current screen, so the context passed in must be an Activity.
 */
package rennovo.tms.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rennovo.tms.Model.SellerModel;
import rennovo.tms.Navigation.NavigationActivity;
import rennovo.tms.Product.OrderConfirmationActivity;
import rennovo.tms.R;
import rennovo.tms.ResponseModel.CartAddResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;
import rennovo.tms.Utils.Var;

public class SellerAdapter extends RecyclerView.Adapter<SellerAdapter.MyViewHolder> {
    private List<SellerModel> list;
    private Context context;
    /**
     * Both are rebuilt on every cart request rather than once per adapter, so the newest call
     * always owns these fields.
     */
    private Retrofit retrofit;
    private ApiInterface apiInterface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView sellerimage;
        private TextView sellername, detail, address;
        private Button buy;

        public MyViewHolder(View view) {
            super(view);
            sellerimage = view.findViewById(R.id.sellerimage);
            sellername = view.findViewById(R.id.sellername);
            detail = view.findViewById(R.id.detail);
            address = view.findViewById(R.id.address);
            buy = view.findViewById(R.id.buy);
        }
    }

    public SellerAdapter(Context context, ArrayList<SellerModel> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Returning the position gives every row its own view type, and RecyclerView recycles holders
     * only within one type, so a holder is only ever rebound to the same row. That keeps the label
     * set below, which has no else branch, from appearing on a "buy" row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_seller, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final SellerModel model = list.get(position);

        holder.sellername.setText(model.getSellername());
        holder.detail.setText(model.getDetails());
        holder.address.setText(model.getAddress());

        // getType must not be null or binding throws. "buy" rows keep the button text from the
        // layout.
        if (!model.getType().equalsIgnoreCase("buy")) {
            holder.buy.setText("Add to cart");
        }

        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model.getType().equalsIgnoreCase("buy")) {
                    Intent intent = new Intent(context, OrderConfirmationActivity.class);
                    intent.putExtra("sizeid", model.getSizeid());
                    intent.putExtra("productid", model.getProductid());
                    intent.putExtra("price", model.getPrice());
                    intent.putExtra("sellerid", model.getSellerid());
                    intent.putExtra("sizename", model.getSizename());
                    intent.putExtra("sellername", model.getSellername());
                    intent.putExtra("productimg", model.getProductimg());
                    intent.putExtra("productname", model.getProductname());
                    context.startActivity(intent);
                } else {
                    // The user id comes from the private "PREF" preferences, or is an empty string
                    // when none is stored. The preferences handle is kept in the shared static
                    // Var.share.
                    Var.share = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                    String user_id = Var.share.getString("userid", "");

                    Log.e("params_sizeid", model.getSizeid());
                    Log.e("params_userid", user_id);
                    Log.e("params_productid", model.getProductid());
                    Log.e("params_price", model.getPrice());
                    Log.e("params_sellerid", model.getSellerid());
                    Log.e("params_sizename", model.getSizename());

                    // The quantity is fixed at one per tap.
                    Addtocart(user_id, model.getSellerid(), model.getProductid(), model.getSizename(), model.getSizeid(), "1", model.getPrice());

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    //----------------------------------------------     Retrofit     ----------------------------------------------//

    void Addtocart(final String user_id, final String sellerid, final String productid, final String sizename, final String sizeid, final String qty, final String price) {

        // The dialog is shown before the request and dismissed on every path of both callbacks,
        // including the exception path.
        final KProgressHUD hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Adding to cart...").show();

        // Endpoint paths in ApiInterface resolve against this base URL, and the HTTP client comes
        // from HTTPInterceptor.logInterceptor().
        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();

        apiInterface = retrofit.create(ApiInterface.class);
        Call<CartAddResponseModel> call = apiInterface.Addtocart(user_id, sellerid, productid, sizename, sizeid, "1", price);
        call.enqueue(new Callback<CartAddResponseModel>() {

            @Override
            public void onResponse(Call<CartAddResponseModel> call, Response<CartAddResponseModel> response) {

                // The body is serialised to JSON and parsed back. A missing body, as on an error
                // status, becomes the JSON "null" and parses to null, so getStatus throws and the
                // catch below dismisses the dialog.
                Gson gson = new Gson();
                String json = gson.toJson(response.body());
                CartAddResponseModel responseModel = gson.fromJson(json, CartAddResponseModel.class);
                try {
                    // A status of 1 is treated as success, and any other value shows the server
                    // message without leaving the screen.
                    if (responseModel.getStatus() == 1) {

                        Toast.makeText(context, responseModel.getMessage(), Toast.LENGTH_SHORT).show();

                        hud.dismiss();

                        // The navigation screen is started before this one is finished, and the
                        // cast throws ClassCastException if the adapter was built with a
                        // non-Activity context.
                        Intent intent = new Intent(context, NavigationActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    } else {
                        Log.e("responseModel", json);
                        Toast.makeText(context, responseModel.getMessage(), Toast.LENGTH_SHORT).show();
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    Log.e("responseModel", ""+e.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CartAddResponseModel> call, Throwable t) {

                // A network failure is only logged, and the user sees the dialog close with no
                // message.
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }
}
