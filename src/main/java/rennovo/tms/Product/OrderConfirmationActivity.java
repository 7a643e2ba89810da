/*
 * Shows a checkout screen for one product and places an order for it. Product details arrive as
 * intent extras. The delivery address comes from the address-list API, using the user id saved in
 * shared preferences; the entry marked active fills the address views and sets addressid. The
 * quantity spinner multiplies the unit price into priceint, which is shown on screen and later
 * sent. Confirming builds a JSON order item and posts it with the address id, so the address must
 * have loaded first; on success the app opens NavigationActivity and finishes the other activities
 * in the task.
 */
package rennovo.tms.Product;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaiselrahman.hintspinner.HintSpinner;
import com.jaiselrahman.hintspinner.HintSpinnerAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rennovo.tms.Address.AddressListActivity;
import rennovo.tms.Navigation.NavigationActivity;
import rennovo.tms.R;
import rennovo.tms.ResponseModel.AddresslistReponseModel;
import rennovo.tms.ResponseModel.OrderPlacedResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;
import rennovo.tms.Utils.Var;

/**
 * Both network methods rebuild the retrofit and apiInterface fields on each call and reuse them.
 * Their callbacks update the views and addressid on the main thread.
 */
public class OrderConfirmationActivity extends AppCompatActivity {
    private TextView name,address,productname,sellername,amount,totalamount;
    private Button confirmorder,changeaddress;
    private HintSpinner quantity_spinner;
    /**
     * quantity is the chosen count, from 1 to 100. priceint starts as the unit price and
     * afterwards holds unit price times quantity; that line total is both displayed and sent as
     * the order amount.
     */
    private int quantity,priceint;
    private  ImageView productimage ;
    /**
     * addressid stays null until an address-list response contains an entry with active equal to
     * 1. The confirm button checks it before placing an order.
     */
    private String sizename, sizeid, productid, price, type,userid,productimg,addressid,sellerid;

    private String Sellername , Productname;
    private Retrofit retrofit;
    private ApiInterface apiInterface;
    private Toolbar toolbar;
    private TextView mTitle;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_order_confirmation);

            toolbar = findViewById(R.id.toolbar);
            mTitle = toolbar.findViewById(R.id.toolbar_title);

            name=findViewById(R.id.name);
            address=findViewById(R.id.address);
            changeaddress=findViewById(R.id.changeaddress);
            productname=findViewById(R.id.productname);
            quantity_spinner=findViewById(R.id.quantity_spinner);
            sellername=findViewById(R.id.sellername);
            amount=findViewById(R.id.amount);
            productimage=findViewById(R.id.productimage);
            totalamount=findViewById(R.id.totalamount);
            confirmorder=findViewById(R.id.confirmorder);

            mTitle.setTextColor(this.getResources().getColor(R.color.white));
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            toolbar.setTitle("");
            mTitle.setText("Order Confirmation");


            // Matches the spinner hint "Qty: 1", so an order placed before any selection is for
            // one unit.
            quantity=1;

            Drawable icon=getResources().getDrawable(R.drawable.ic_keyboard_arrow_left_white_24dp);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(icon);
            }


            // Stores the preferences in the shared Var holder. A missing userid yields an empty
            // string, which is still sent to the API as it is.
            Var.share=getSharedPreferences("PREF",MODE_PRIVATE);
            userid  =Var.share.getString("userid","");
            GetAddress(userid);
            Bundle bundle = this.getIntent().getExtras();
            if (null != bundle) {
                type = (String) bundle.get("type");
                sizeid = (String) bundle.get("sizeid");
                 productid = (String) bundle.get("productid");
                price = (String) bundle.get("price");
                // The price extra must be a whole-number string, because parseInt accepts no
                // decimals or currency symbols.
                priceint=Integer.parseInt(price);
                sizename = (String) bundle.get("sizename");
                 sellerid = (String) bundle.get("sellerid");
                Sellername = (String) bundle.get("sellername");
                productimg = (String) bundle.get("productimg");
                Productname = (String) bundle.get("productname");
                Toast.makeText(this, ""+sellerid, Toast.LENGTH_SHORT).show();
            }

            // Builds the labels "1" to "100", so spinner position p stands for quantity p + 1.
            List<String> unit=new ArrayList<String>();
            for(int i=0;i<100;i++)
            {
                int count=i+1;
                unit.add(""+count);
            }
            quantity_spinner.setAdapter(new HintSpinnerAdapter(OrderConfirmationActivity.this, unit, "Qty: 1"));
            quantity_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    quantity=position+1;
                    // The total is recomputed from the price string rather than from the current
                    // priceint, so repeated selections never compound. For example, price "250" at
                    // position 2 gives quantity 3 and a total of 750.
                    priceint=Integer.parseInt(price)*quantity;
                    amount.setText("₹ "+priceint);
                    totalamount.setText("₹ "+priceint);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // The address is chosen on the other screen. When the user returns, onResume reloads
            // the list so the newly active entry is shown.
            changeaddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent h=new Intent(OrderConfirmationActivity.this, AddressListActivity.class);
                    startActivity(h);
                }
            });

            // The same placeholder is shown while the image loads and if the load fails, including
            // when productimg is null.
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.imageplaceholder).error(R.drawable.imageplaceholder);

            Glide.with(this)
                    .load(productimg)
                    .apply(requestOptions)
                    .into(productimage);

            sellername.setText("Seller : "+Sellername);
            productname.setText(Productname);
            // The initial amounts show the raw price string, which equals the total for quantity
            // 1.
            amount.setText("₹ "+price);
            totalamount.setText("₹ "+price);


            confirmorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocks ordering until GetAddress has found an active address, for example
                    // while the first request is still running or when the user has no active
                    // address.
                    if(addressid==null)
                    {
                        Toast.makeText(OrderConfirmationActivity.this, "Please add address !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The order list holds a single item. Every value is sent as a string, and qty
                    // and price come from the current spinner state.
                    JsonObject orderItem=new JsonObject();
                    orderItem.addProperty("item_id",String.valueOf(productid));
                    orderItem.addProperty("size_id",String.valueOf(sizeid));
                    orderItem.addProperty("size",String.valueOf(sizename));
                    orderItem.addProperty("qty",""+quantity);
                    orderItem.addProperty("price",""+priceint);
                    orderItem.addProperty("seller_id",String.valueOf(sellerid));
                    String orderl=orderItem.toString();
                    Log.e("Orders",orderl);
                     // The same priceint is passed both as the order total and, inside orderl, as
                     // the item price.
                     BuyOrder(userid,""+priceint,orderl);
                }
            });
        }

    /**
     * Shows a spinner HUD, posts the order and dismisses the HUD on every path: success, a non-1
     * status, an exception, or a network failure.
     */
    void BuyOrder(String userid,String totalamount,String order_list) {
        final KProgressHUD hud = KProgressHUD.create(OrderConfirmationActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Order placing")
                .setMaxProgress(100)
                .show();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop-api.example/cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();

        apiInterface = retrofit.create(ApiInterface.class);
        // Sends addressid from the field, not as a parameter, so it reflects the most recent
        // address response.
        apiInterface.BuyORder(userid,addressid,totalamount,"1","1",order_list).enqueue(new Callback<OrderPlacedResponseModel>() {
            @Override
            public void onResponse(Call<OrderPlacedResponseModel> call, Response<OrderPlacedResponseModel> response) {
                // Round-trips the body through Gson. A null body becomes "null", which parses back
                // to null, so getStatus throws and the catch shows "Try Again...".
                Gson gson=new Gson();
                String s=gson.toJson(response.body());
                OrderPlacedResponseModel responseModel= gson.fromJson(s,OrderPlacedResponseModel.class);
                try{
                    if(responseModel.getStatus()==1) {
                        Toast.makeText(OrderConfirmationActivity.this, "Order Placed Successfully", Toast.LENGTH_SHORT).show();
                        Intent h=new Intent(OrderConfirmationActivity.this, NavigationActivity.class);
                        startActivity(h);
                        // finishAffinity closes this activity and the ones below it in the task,
                        // so the user cannot go back from the home screen to this checkout.
                        finishAffinity();
                        hud.dismiss();
                    }
                    else
                    {
                        Log.e("responseModel",s);
                        Toast.makeText(OrderConfirmationActivity.this, "Try Again...", Toast.LENGTH_SHORT).show();
                        hud.dismiss();
                    }
                }
                catch(Exception e)
                {
                    // Catches any exception raised while reading the response, including a null
                    // model or null fields, so the user always gets a retry message.
                    Log.e("responseModel",""+e.getMessage());
                    Toast.makeText(OrderConfirmationActivity.this, "Try Again...", Toast.LENGTH_SHORT).show();
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<OrderPlacedResponseModel> call, Throwable t) {
                Log.e("responseModel",""+t.getMessage());
                Toast.makeText(OrderConfirmationActivity.this, "Try Again...", Toast.LENGTH_SHORT).show();
                hud.dismiss();
            }
        });
    }

    /**
     * Loads the user's saved addresses and copies the active one into the address views and
     * addressid. Entries that are not active are ignored, and a failure leaves the previous values
     * in place.
     */
    void GetAddress(String userid) {
        final KProgressHUD hud = KProgressHUD.create(OrderConfirmationActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading...")
                .setMaxProgress(100)
                .show();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop-api.example/cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();

        apiInterface = retrofit.create(ApiInterface.class);
        apiInterface.AddressList(userid).enqueue(new Callback<AddresslistReponseModel>() {
            @Override
            public void onResponse(Call<AddresslistReponseModel> call, Response<AddresslistReponseModel> response) {
                Gson gson=new Gson();
                String s=gson.toJson(response.body());
                AddresslistReponseModel responseModel= gson.fromJson(s,AddresslistReponseModel.class);
                try{
                    if(responseModel.getStatus()==1) {
                        // Every entry is checked. If more than one is active, the last one in the
                        // list is the one shown and used.
                        for(int i=0;i<responseModel.getData().size();i++)
                        {
                            String adid=responseModel.getData().get(i).getId();
                            String fullname=responseModel.getData().get(i).getFullName();
                            String finaladdress=responseModel.getData().get(i).getAddress();
                            String landmark=responseModel.getData().get(i).getLandmark();
                            String mobile=responseModel.getData().get(i).getMobile();
                            int active=responseModel.getData().get(i).getActive();
                            // show the address marked as active
                            if(active==1)
                            {

                                // The full address text combines name, address, landmark and phone
                                // on separate lines. The name view repeats the full name on its
                                // own.
                                address.setText(fullname+", \n"+finaladdress+", \n"+landmark+"\nPH :"+mobile);

                                name.setText(fullname);
                                // Setting addressid here is what enables the confirm button to
                                // place an order.
                                addressid=adid;
                            }
                        }

                        // The HUD is dismissed only after the loop, so an exception inside the
                        // loop reaches the catch, which dismisses it instead.
                        hud.dismiss();
                    }
                    else
                    {
                        Log.e("responseModel",s);
                        hud.dismiss();
                    }
                }
                catch(Exception e)
                {
                    Log.e("responseModel",""+e.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<AddresslistReponseModel> call, Throwable t) {
                Log.e("responseModel",""+t.getMessage());
                hud.dismiss();
            }
        });
    }

    /**
     * Runs after onCreate and again whenever the screen returns to the foreground, for example
     * after AddressListActivity, so the displayed address stays current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetAddress(userid);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow behaves like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


}
