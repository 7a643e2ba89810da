/*
 * Fetches the signed-in user's orders and shows them in a single-column RecyclerView. onCreate
 * sets up the toolbar with a back arrow, reads the user id from the "PREF" shared preferences, and
 * starts OrderList immediately. OrderList queues an asynchronous OrderList request under a loading
 * HUD. On a status-1 response it maps each order into an OrderModel and hands the list to
 * LoadListUI. Every callback path dismisses the HUD, and errors are only logged.
 */
package rennovo.tms.Orders;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rennovo.tms.Adapter.OrderAdapter;
import rennovo.tms.Model.OrderModel;
import rennovo.tms.R;
import rennovo.tms.ResponseModel.OrderResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;
import rennovo.tms.Utils.Var;

public class OrderListActivity extends AppCompatActivity {
    private RecyclerView orderlist;
    private Toolbar toolbar;
    private TextView mTitle;
    /**
     * Taken from shared preferences; it is an empty string when no "userid" was ever stored, and
     * the request is still sent with that value.
     */
    private String userid;

    // Recycler View
    private ArrayList<OrderModel> orderModels;
    private OrderAdapter adapter;

    // Declaring Retrofit
    private Retrofit retrofit;
    private ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        orderlist = findViewById(R.id.orderlist);
        toolbar = findViewById(R.id.toolbar);
        mTitle = toolbar.findViewById(R.id.toolbar_title);

        mTitle.setTextColor(getResources().getColor(R.color.white));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("");
        mTitle.setText("Orders");

        Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_left_white_24dp);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }

        // The preferences object is kept in the static Var.share, so other code reading Var.share
        // sees this same "PREF" file.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        userid = Var.share.getString("userid","");

        // Runs on every onCreate, so a configuration change that recreates the activity triggers a
        // new request.
        OrderList(userid);
    }

    void OrderList(String userid) {
        final KProgressHUD hud = KProgressHUD.create(OrderListActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading...")
                .setMaxProgress(100)
                .show();

        // A new Retrofit instance is built for each request and replaces the previous one stored
        // in the field.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);
        // Sends the user id together with the fixed strings "0" and "1000" as the remaining
        // arguments of OrderList.
        apiInterface.OrderList(userid,"0","1000").enqueue(new Callback<OrderResponseModel>() {
            @Override
            public void onResponse(Call<OrderResponseModel> call, Response<OrderResponseModel> response) {
                Gson gson = new Gson();
                // The Gson round trip turns a null body into a null model, so getStatus throws and
                // the catch block handles it.
                String json = gson.toJson(response.body());
                OrderResponseModel orderResponseModel = gson.fromJson(json, OrderResponseModel.class);

                try {
                    if (orderResponseModel.getStatus() == 1) {

                        orderModels = new ArrayList<>();
                        for (int i = 0; i < orderResponseModel.getData().size(); i++) {
                            // Each order keeps its server id, payamount, orderdate and status, and
                            // gets a 1-based label, so the third entry is shown as "ORDER 3". The
                            // other nine constructor arguments are empty strings.
                            orderModels.add(new OrderModel(orderResponseModel.getData().get(i).getOrderid(), "ORDER " + (i + 1)
                                    , orderResponseModel.getData().get(i).getPayamount(), orderResponseModel.getData().get(i).getOrderdate(), "", "", orderResponseModel.getData().get(i).getOrder_status(),
                                    "", "", "", "", "", "", ""));
                        }

                        // Loading UI with Values
                        LoadListUI();

                        // Dismissed after the list is attached; a status other than 1 only logs
                        // the JSON and leaves the list empty.
                        hud.dismiss();
                    } else {
                        Log.e("responseModel", json);
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    Log.e("responseModel", ""+e.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<OrderResponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }

    // Loading UI with Values
    void LoadListUI() {
        // Builds the OrderAdapter from the current orderModels. Because Retrofit callbacks already
        // arrive on the main thread, runOnUiThread runs this block straight away.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter = new OrderAdapter(OrderListActivity.this, orderModels);
                // A single span makes the grid behave like a vertical list, one order per row.
                GridLayoutManager mLayoutManager = new GridLayoutManager(OrderListActivity.this, 1);
                orderlist.setLayoutManager(mLayoutManager);
                orderlist.setItemAnimator(new DefaultItemAnimator());
                orderlist.setAdapter(adapter);
            }
        });
    }

}
