/*
 * Loads one order from the server by its id and fills the detail screen with the customer, date,
 * time, address, status, amount, a product list and a two-row status timeline. onCreate binds the
 * views and, when the launching intent carries extras, passes the "orderid" extra to OrderDetail.
 * OrderDetail sends an asynchronous ViewOrders request under a loading HUD. The success callback
 * writes the header fields, rebuilds productModels, hands that list to LoadListUI for the
 * RecyclerView, and builds the timeline adapter. Every callback path dismisses the HUD, and
 * failures are only logged.
 */
package rennovo.tms.Orders;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

import org.qap.ctimelineview.TimelineRow;
import org.qap.ctimelineview.TimelineViewAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rennovo.tms.Adapter.ProductDetailAdapter;
import rennovo.tms.Model.OrderDetailProductModel;
import rennovo.tms.R;
import rennovo.tms.ResponseModel.ViewOrderResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;

public class OrderDetailActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView mTitle;
    private TextView customername;
    private RecyclerView productlist;
    /**
     * Rebuilt from scratch on each successful response, then read by LoadListUI when it creates
     * the adapter.
     */
    private ArrayList<OrderDetailProductModel> productModels;
    private ProductDetailAdapter adapter;
    private TextView orderid;
    private TextView ordertime;
    private TextView orderdate;
    private TextView address;
    private TextView status;
    private TextView amount;
    /**
     * Receives exactly two TimelineRow entries per successful load: a fixed confirmation row and a
     * row showing the order status.
     */
    private ListView timeline;

    // Declaring Retrofit
    private Retrofit retrofit;
    /**
     * Both Retrofit fields are reassigned on every OrderDetail call, so each request uses a
     * freshly built client.
     */
    private ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        toolbar = findViewById(R.id.toolbar);
        mTitle = toolbar.findViewById(R.id.toolbar_title);
        customername = findViewById(R.id.customername);
        productlist = findViewById(R.id.productlist);

        orderid = findViewById(R.id.orderid);
        orderdate = findViewById(R.id.orderdate);
        ordertime = findViewById(R.id.ordertime);
        address = findViewById(R.id.address);
        status = findViewById(R.id.status);
        amount = findViewById(R.id.amount);
        timeline = findViewById(R.id.timeline_listView);

        mTitle.setTextColor(getResources().getColor(R.color.white));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("");
        mTitle.setText("Order Details");

        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made and the views keep their layout defaults; the
        // "orderid" extra is cast to String.
        if (bundle != null)
            OrderDetail(((String) bundle.get("orderid")));
    }

    void OrderDetail(String orderid) {
        // The HUD is shown before the request is queued and stays up until one of the callback
        // branches below dismisses it.
        final KProgressHUD hud = KProgressHUD.create(OrderDetailActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading...")
                .setMaxProgress(100)
                .show();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);
        apiInterface.ViewOrders(orderid).enqueue(new Callback<ViewOrderResponseModel>() {
            @Override
            public void onResponse(Call<ViewOrderResponseModel> call, Response<ViewOrderResponseModel> response) {
                Gson gson = new Gson();
                // The body is serialised and parsed back; a null body becomes the JSON text
                // "null", which parses to a null model, so getStatus throws and the catch block
                // logs and dismisses the HUD.
                String json = gson.toJson(response.body());
                ViewOrderResponseModel viewOrderResponseModel = gson.fromJson(json, ViewOrderResponseModel.class);
                try {
                    // Only status 1 fills the screen; any other value logs the raw JSON and leaves
                    // the views as they were.
                    if (viewOrderResponseModel.getStatus() == 1) {
                        // Setting Values to the Views
                        customername.setText(viewOrderResponseModel.getData().getFirstname() + " " + viewOrderResponseModel.getData().getLastname());
                        address.setText(viewOrderResponseModel.getData().getAddress());

                        String DATE = viewOrderResponseModel.getData().getOrderdate();
                        // Splits on runs of whitespace: a value with one space between date and
                        // time gives two parts, and any further parts are ignored. With no
                        // whitespace, Dat[1] throws, the catch below handles it, and the fields
                        // after this point stay unfilled.
                        String[] Dat = DATE.split("\\s+");
                        orderdate.setText("Order Date : " + Dat[0]);
                        ordertime.setText("Order Time :" + Dat[1]);
                        // Qualified with the activity because the method parameter named orderid
                        // hides the TextView field here.
                        OrderDetailActivity.this.orderid.setText("Order Id : #" + viewOrderResponseModel.getData().getOrderid());
                        status.setText(viewOrderResponseModel.getData().getOrder_status());
                        amount.setText("₹ " + viewOrderResponseModel.getData().getPayamount());

                        // Setting values to the Models In List
                        productModels = new ArrayList<>();
                        // One OrderDetailProductModel is created per entry in the response's
                        // product list, in server order; an empty list gives an empty
                        // RecyclerView.
                        for (int i = 0; i < viewOrderResponseModel.getData().getProductdetail().size(); i++) {
                            String sellername = viewOrderResponseModel.getData().getProductdetail().get(i).getSellername();
                            String productname = viewOrderResponseModel.getData().getProductdetail().get(i).getProductname();
                            String category = viewOrderResponseModel.getData().getProductdetail().get(i).getCategory();
                            String productsize = viewOrderResponseModel.getData().getProductdetail().get(i).getProductsize();
                            String quantity = viewOrderResponseModel.getData().getProductdetail().get(i).getQuantity();
                            // Inside this loop, amount is the product's amount string and hides
                            // the amount TextView field, which was already set above.
                            String amount = viewOrderResponseModel.getData().getProductdetail().get(i).getAmount();
                            String image = viewOrderResponseModel.getData().getProductdetail().get(i).getImage();

                            // The server sends a relative image path, so the site root is prefixed
                            // to form the full URL passed to the model.
                            OrderDetailProductModel orderDetailProductModel = new OrderDetailProductModel(sellername, productname, category, productsize, quantity, amount, "https://shop.example/" + image);
                            productModels.add(orderDetailProductModel);
                        }

                        // Loading The ViewModels to the Views
                        LoadListUI();

                        // The canceled, shipped and delivery flags are only logged and do not
                        // affect what the screen shows.
                        Log.e("tracking", "canceled : " + viewOrderResponseModel.getData().get_canceled()
                                + "\nshipped : " + viewOrderResponseModel.getData().get_shiped()
                                + "\ndelivery : " + viewOrderResponseModel.getData().get_delivery());

                        ArrayList<TimelineRow> timeline_list = new ArrayList<>();
                        for (int i = 0; i < 2; ++i) {
                            TimelineRow timelineRow = new TimelineRow(i);
                            // Row 0 always reads "Order Confirmed", and row 1 repeats the order
                            // status already shown in the status field.
                            if (i == 0) {
                                timelineRow.setTitle("Order Confirmation");
                                timelineRow.setDescription("Order Confirmed");
                            } else {
                                timelineRow.setTitle("Order Status");
                                timelineRow.setDescription(viewOrderResponseModel.getData().getOrder_status());
                            }
                            // Both rows decode the same avatar drawable, so the bitmap is decoded
                            // twice per load.
                            timelineRow.setImage(BitmapFactory.decodeResource(getResources(), R.drawable.avator));
                            timelineRow.setBellowLineColor(getResources().getColor(R.color.green_saple));
                            timelineRow.setBellowLineSize(4);
                            timelineRow.setImageSize(40);
                            timelineRow.setBackgroundColor(getResources().getColor(R.color.lightblue));
                            timelineRow.setBackgroundSize(60);
                            timelineRow.setDateColor(Color.argb(255, 0, 0, 0));
                            timelineRow.setTitleColor(getResources().getColor(R.color.dark_violet));
                            timelineRow.setDescriptionColor(getResources().getColor(R.color.gray));
                            timeline_list.add(timelineRow);
                        }
                        TimelineViewAdapter timelineViewAdapter = new TimelineViewAdapter(OrderDetailActivity.this, 0, timeline_list, false);
                        timeline.setAdapter(timelineViewAdapter);

                        // The HUD is dismissed only after every view and adapter has been set.
                        hud.dismiss();
                    } else {
                        Log.e("responseModel", json);
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception raised while filling views, such as a null model, missing data
                    // or a short date split, ends up here; prefixing "" keeps a null message from
                    // breaking the log call.
                    Log.e("responseModel", ""+e.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ViewOrderResponseModel> call, Throwable t) {
                // Network or conversion failures only log the message; the screen stays empty.
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }

    /**
     * Attaches productModels to the RecyclerView through a new ProductDetailAdapter. Retrofit on
     * Android delivers callbacks on the main thread, so runOnUiThread runs the block immediately
     * when called from onResponse.
     */
    void LoadListUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter = new ProductDetailAdapter(OrderDetailActivity.this, productModels);
                // A span count of 1 makes the grid a single-column vertical list.
                GridLayoutManager mLayoutManager = new GridLayoutManager(OrderDetailActivity.this, 1);
                productlist.setLayoutManager(mLayoutManager);
                productlist.setItemAnimator(new DefaultItemAnimator());
                productlist.setAdapter(adapter);
            }
        });
    }
}
