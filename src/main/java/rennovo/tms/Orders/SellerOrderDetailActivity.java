/*
 * Shows one seller order entirely from values passed in the launching intent, then lets the seller
 * change that order's status on the server. onCreate copies twenty string extras into fields,
 * writes them to the views, and loads the product image with Glide. The update button opens a
 * three-choice dialog. Each choice passes its own status key and purpose label, together with the
 * order id, to ChangeOrderStatus. A status-1 reply shows the server message and closes the
 * activity; any other result only logs and keeps the screen open.
 */
package rennovo.tms.Orders;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rennovo.tms.R;
import rennovo.tms.ResponseModel.OrderUpdateResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;

public class SellerOrderDetailActivity extends AppCompatActivity {
    private ImageView productimage;
    private TextView orderid;
    private TextView customername;
    private TextView mails;
    private TextView phonenumber;
    private TextView status;
    private TextView totalamount;
    private TextView qtys;
    private TextView sizetv;
    private TextView addresss;
    private TextView orderdate;
    private TextView pdtidtv;
    private TextView processingdate;
    private TextView cancelleddate;
    private TextView deliverydate;
    private Button btnUpdate;

    // Toolbar
    private Toolbar toolbar;
    private TextView mTitle;

    /**
     * Filled only from intent extras and never from the network; the order id here is what
     * ChangeOrderStatus sends back to the server.
     */
    private String id, pdtid, address, approve, puramount, category, processing_date;
    private String cancelled_date, delivery_date, date, description, firstname, lastname;
    private String itemname, landmark, mobile, mail, qty, image, size;
    // Declaring Retrofit
    private Retrofit retrofit;
    private ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_order_detail);

        productimage= findViewById(R.id.productimage);
        orderid = findViewById(R.id.orderid);
        customername = findViewById(R.id.customername);
        mails = findViewById(R.id.mail);
        phonenumber = findViewById(R.id.phonenumber);
        status = findViewById(R.id.status);
        totalamount = findViewById(R.id.totalamount);
        qtys = findViewById(R.id.qty);
        sizetv = findViewById(R.id.size);
        addresss = findViewById(R.id.address);
        orderdate = findViewById(R.id.orderdate);
        pdtidtv = findViewById(R.id.pdtid);
        processingdate = findViewById(R.id.processingdate);
        cancelleddate = findViewById(R.id.cancelleddate);
        deliverydate = findViewById(R.id.deliverydate);
        btnUpdate = findViewById(R.id.btn_update);
        toolbar = findViewById(R.id.toolbar);
        mTitle = toolbar.findViewById(R.id.toolbar_title);

        mTitle.setTextColor(getResources().getColor(R.color.white));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("");
        mTitle.setText("Orders Detail");

        Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_left_white_24dp);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }

        Bundle bundle= getIntent().getExtras();
        // When the intent has no extras, every field stays null, and the concatenations below
        // display the literal text "null", for example "Order ID: null".
        if (bundle!=null)
        {
            // Each extra is cast to String, so a non-string value under one of these keys would
            // throw ClassCastException in onCreate.
            id = (String) bundle.get("id");
            pdtid = (String) bundle.get("pdtid");
            address = (String) bundle.get("address");
            approve = (String) bundle.get("approve");
            puramount = (String) bundle.get("puramount");
            category = (String) bundle.get("category");
            processing_date = (String) bundle.get("processing_date");
            cancelled_date = (String) bundle.get("cancelled_date");
            delivery_date = (String) bundle.get("delivery_date");
            date = (String) bundle.get("date");
            description = (String) bundle.get("description");
            firstname = (String) bundle.get("firstname");
            lastname = (String) bundle.get("lastname");
            itemname = (String) bundle.get("itemname");
            landmark = (String) bundle.get("landmark");
            mobile = (String) bundle.get("mobile");
            mail = (String) bundle.get("mail");
            qty = (String) bundle.get("qty");
            image = (String) bundle.get("image");
            size = (String) bundle.get("size");
        }

        // Only some of the copied fields are displayed, and the ones that are shown use fixed
        // prefixes such as "QTY: " or the plain stored value.
        orderid.setText("Order ID: "+id);
        pdtidtv.setText("Product ID: "+pdtid);
        sizetv.setText("Size: "+size);
        qtys.setText("QTY: "+qty);
        addresss.setText(address);
        customername.setText(firstname+" "+lastname);
        mails.setText(mail);
        totalamount.setText(puramount);
        phonenumber.setText(mobile);
        orderdate.setText(date);
        processingdate.setText(processing_date);
        cancelleddate.setText(cancelled_date);
        deliverydate.setText(delivery_date);
        // The image extra is a relative path joined to the site root; the placeholder is shown
        // while loading and also when loading fails.
        Glide.with(SellerOrderDetailActivity.this)
                .load("https://shop.example/"+image)
                .apply(new RequestOptions().placeholder(R.drawable.imageplaceholder).error(R.drawable.imageplaceholder))
                .into(productimage);

        // Each tap builds a new dialog, so repeated taps can stack dialogs until one is closed.
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declared final so the button callbacks can dismiss this same dialog before
                // starting the update.
                final PrettyDialog prettyDialog = new PrettyDialog(SellerOrderDetailActivity.this);
                prettyDialog
                        .setTitle("Update Order Status")
                        .setMessage("Do you want to update the order ?")
                        .setTitleColor(R.color.colorPrimaryDark)
                        .setMessageColor(R.color.pdlg_color_green)
                        .setIcon(R.drawable.ic_loyalty_white_24dp)
                        .setIconTint(R.color.pdlg_color_green)
                        .addButton(

                                            "Processing"

                                ,R.color.black
                                ,R.color.orange
                                , new PrettyDialogCallback() {
                                    @Override
                                    public void onClick() {
                                        prettyDialog.dismiss();
                                        // The Processing button sends the status key "_processing"
                                        // with the purpose "Processing".
                                        ChangeOrderStatus("_processing","Processing",id);
                                    }
                                }

                        )
                        .addButton(
                                            "Delivered"

                                ,R.color.pdlg_color_white
                                ,R.color.green
                                , new PrettyDialogCallback() {
                                    @Override
                                    public void onClick() {
                                        prettyDialog.dismiss();
                                        // The Delivered button sends the key "_delivery" with the
                                        // purpose "Delivery".
                                        ChangeOrderStatus("_delivery","Delivery",id);
                                    }
                                }

                        )
                        .addButton(
                                            "Cancel"

                                ,R.color.pdlg_color_white
                                ,R.color.red
                                ,new PrettyDialogCallback() {
                                    @Override
                                    public void onClick() {
                                        prettyDialog.dismiss();
                                        // The Cancel button cancels the order, sending the key
                                        // "_canceled" with the purpose "Cancel", rather than just
                                        // closing the dialog.
                                        ChangeOrderStatus("_canceled","Cancel",id);
                                    }
                                }

                        )
                        .show();
            }
        });
    }

    /**
     * Sends the chosen status key, purpose label and order id through OrderUpdate under a HUD. It
     * is reached only from the dialog buttons, after the dialog has been dismissed.
     */
    void ChangeOrderStatus(String orderstatus, String purpose, String id)
    {
        // The annular determinate style is shown with a maximum of 100, but its progress is never
        // advanced.
        final KProgressHUD hud = KProgressHUD.create(SellerOrderDetailActivity.this)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100)
                .show();

        // A new Retrofit client is built for each update and replaces the one in the field.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);
        apiInterface.OrderUpdate(orderstatus,purpose,id).enqueue(new Callback<OrderUpdateResponseModel>() {
            @Override
            public void onResponse(Call<OrderUpdateResponseModel> call, Response<OrderUpdateResponseModel> response) {
                Gson gson = new Gson();
                // A null body turns into a null model through this round trip, and the next calls
                // then throw into the catch block.
                String json = gson.toJson(response.body());
                OrderUpdateResponseModel orderUpdateResponseModel = gson.fromJson(json, OrderUpdateResponseModel.class);
                try {
                    Log.e("C32", json);
                    // Only status 1 counts as success; for any other value the screen stays open,
                    // so the seller can try again.
                    if (orderUpdateResponseModel.getStatus() == 1) {

                        Log.e("C32", json);
                        Toast.makeText(SellerOrderDetailActivity.this,orderUpdateResponseModel.getMessage(),Toast.LENGTH_SHORT).show();
                        // finish closes the screen right after the toast; because the toast uses
                        // the application's toast queue, it is still shown after the activity
                        // finishes.
                        SellerOrderDetailActivity.this.finish();
                        hud.dismiss();
                    } else {

                        // The server's reply is only logged, and the seller gets no on-screen
                        // message.
                        Log.e("C32 Marker", json);
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    // An exception here, such as a null model, dismisses the HUD so the screen
                    // does not stay blocked.
                    Log.e("C32 Marker", ""+e.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<OrderUpdateResponseModel> call, Throwable t) {
                // A network failure logs the message and dismisses the HUD, with no retry and no
                // message to the seller.
                Log.e("C32", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }
}
