/*
 * Shows one product's detail page. onCreate reads the product id from the launching intent and
 * calls GetProduct, whose Retrofit callback fills the image slider, name, description, size list
 * and price line from the first size. Size choices arrive through EventBus as SizeEventModel
 * events handled by OnSize, which overwrites the shared selection fields and refreshes the price
 * and stock line. Both buttons open SellerActivity with the current selection as extras and differ
 * only in the "type" extra, "buy" or "cart". Bus registration is tied to onStart and onStop, so
 * size events are handled only while the activity is started.
 */
package rennovo.tms.Product;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.like.LikeButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rennovo.tms.Adapter.SizeAdapter;
import rennovo.tms.Model.ProductSizeModel;
import rennovo.tms.Model.SizeEventModel;
import rennovo.tms.R;
import rennovo.tms.ResponseModel.ProductListResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;

public class ProductDetailActivity extends AppCompatActivity {

    private ImageSlider productimage;
    private TextView mTitle,orgamnt,productname,selectedsize,price,productDescription;
    private LikeButton like;
    private Button next,addcart;
    private Toolbar toolbar;
    private RecyclerView sizelist;
    /**
     * Rebuilt on every successful GetProduct response. OnSize reads it by the event's position, so
     * positions refer to this list's server order.
     */
    private ArrayList<ProductSizeModel> sizeModels;
    private SizeAdapter adapter;
    private Retrofit retrofit;
    private ApiInterface apiInterface;
    /**
     * Current selection state: GetProduct seeds it from the first size and OnSize overwrites it on
     * each click. The button handlers read it at click time, so they pass whichever size was
     * chosen last. imagename ends up holding the last image of the product's image list.
     */
    private String productid,imagename,PRDname,offerprice,sizename,discount,stock,sizeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        next=findViewById(R.id.next);
        addcart=findViewById(R.id.addcart);
        sizelist=findViewById(R.id.sizelist);
        toolbar=findViewById(R.id.toolbar);
        mTitle=toolbar.findViewById(R.id.toolbar_title);
        mTitle.setTextColor(getResources().getColor(R.color.white));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("");
        productimage=findViewById(R.id.productimage);
        like=findViewById(R.id.like);
        productname=findViewById(R.id.productname);
        selectedsize=findViewById(R.id.selectedsize);
        price=findViewById(R.id.price);
        orgamnt=findViewById(R.id.orgamnt);
        productDescription=findViewById(R.id.product_description);


        Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_left_white_24dp);
        //noinspection RestrictedApi
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }


        // Without extras no request is made and the page stays empty. The local productname
        // shadows the TextView field of the same name and only feeds the toolbar title.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String productname = (String) bundle.get("productname");
            productid = (String) bundle.get("productid");
            mTitle.setText(productname);

            GetProduct(productid);

        }

        // The extras are read when the button is clicked, not when the listener is set, so they
        // follow the latest OnSize choice. Before GetProduct has filled the fields, they are sent
        // as null.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ProductDetailActivity.this,SellerActivity.class);
                i.putExtra("type","buy");
                i.putExtra("sizeid",sizeid);
                i.putExtra("productid",productid);
                i.putExtra("price",offerprice);
                i.putExtra("sizename",sizename);
                i.putExtra("productimg",imagename);
                i.putExtra("productname",PRDname);
                startActivity(i);
            }
        });

        // Sends the same extras as the buy button. SellerActivity copies "type" into each
        // SellerModel, and that value is the only difference between the two paths.
        addcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ProductDetailActivity.this,SellerActivity.class);
                i.putExtra("type","cart");
                i.putExtra("sizeid",sizeid);
                i.putExtra("productid",productid);
                i.putExtra("price",offerprice);
                i.putExtra("sizename",sizename);
                i.putExtra("productimg",imagename);
                i.putExtra("productname",PRDname);
                startActivity(i);
            }
        });



    }

    /**
     * Builds a fresh SizeAdapter over the current sizeModels and shows it as a horizontal list. It
     * is called from the Retrofit callback after sizeModels has been rebuilt, and runOnUiThread
     * makes sure the views are touched on the main thread.
     */
    void LoadUI(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter = new SizeAdapter(ProductDetailActivity.this,sizeModels);
                sizelist.setLayoutManager(new LinearLayoutManager(ProductDetailActivity.this,RecyclerView.HORIZONTAL,false));
                sizelist.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a Retrofit client, requests the product by id and fills the page in the callback. The
     * spinner is dismissed on each path: success, a status other than 1, an exception inside the
     * try, or a network failure.
     */
    void GetProduct(String id){

        KProgressHUD hud = KProgressHUD.create(ProductDetailActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading...")
                .setMaxProgress(100)
                .show();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();
        apiInterface= retrofit.create(ApiInterface.class);
        apiInterface.GetProductList(id).enqueue(new Callback<ProductListResponseModel>() {
            @Override
            public void onResponse(Call<ProductListResponseModel> call, Response<ProductListResponseModel> response) {
                // The body is turned into JSON and parsed back into the same type. A null body
                // becomes the JSON literal null, fromJson then returns null, and the getStatus
                // call throws into the catch, which only logs and dismisses the spinner.
                Gson gson = new Gson();
                String json = gson.toJson(response.body());
                ProductListResponseModel responseModel = gson.fromJson(json, ProductListResponseModel.class);
                try {
                    if (responseModel.getStatus() ==1){
                        // Each entry in data rewrites the same views and fields, so when there are
                        // several entries the last one is what stays on screen.
                        for (int i=0;i<responseModel.getData().size();i++){

                            String productid=responseModel.getData().get(i).getId();
                            PRDname =responseModel.getData().get(i).getName();
                            String description =responseModel.getData().get(i).getDescription();
                            List<SlideModel> slideModels=new ArrayList<>();
                            List<String> images=new ArrayList<>();
                            // Every image becomes one slide. imagename is overwritten on each
                            // pass, so it keeps the last image, which the buttons later pass on as
                            // productimg.
                            for (int j=0;j<responseModel.getData().get(i).getImages().size();j++){
                                imagename=responseModel.getData().get(i).getImages().get(j).getImage();
                                slideModels.add(new SlideModel(imagename, ScaleTypes.CENTER_INSIDE));

                                images.add(imagename);
                            }

                            productimage.setImageList(slideModels,ScaleTypes.CENTER_INSIDE);
                            productname.setText(PRDname);
                            productDescription.setText(description);

                            // The first size is the initial selection. An empty size list throws
                            // here and lands in the catch, which leaves the page unfilled. As in
                            // OnSize, the price line shows the offer price and the struck-through
                            // amount the MRP.
                            offerprice =responseModel.getData().get(i).getSize().get(0).getOfferprice();
                             sizename=responseModel.getData().get(i).getSize().get(0).getSize();
                             discount =responseModel.getData().get(i).getSize().get(0).getDiscount();
                             sizeid =responseModel.getData().get(i).getSize().get(0).getSizeid();
                             stock =responseModel.getData().get(i).getSize().get(0).getStock();
                            String orgprice =responseModel.getData().get(i).getSize().get(0).getMrp();
                         // parseInt needs a decimal integer string. A null or non-numeric stock
                         // throws here and ends in the catch before the size list, price and
                         // buttons are set.
                         int stockcou=Integer.parseInt(stock);


                            sizeModels=new ArrayList<>();
                            // One ProductSizeModel per size, in server order, so OnSize can read
                            // the entry at the position the event reports.
                            for (int k=0;k<responseModel.getData().get(i).getSize().size();k++){
                                    String sizeid=responseModel.getData().get(i).getSize().get(k).getSizeid();
                                    String sizename=responseModel.getData().get(i).getSize().get(k).getSize();
                                    String mrpsize=responseModel.getData().get(i).getSize().get(k).getMrp();
                                    String offer=responseModel.getData().get(i).getSize().get(k).getOfferprice();
                                    String disc=responseModel.getData().get(i).getSize().get(k).getDiscount();
                                    String stockcoun=responseModel.getData().get(i).getSize().get(k).getStock();

                                sizeModels.add(new ProductSizeModel(sizeid,sizename,mrpsize,disc,offer,stockcoun));
                            }

                            LoadUI();

                            price.setText("₹ "+offerprice);
                            // Stock thresholds: 0 disables both buttons and adds an out-of-stock
                            // note. 1 to 10 keeps the buttons enabled and shows the count; for
                            // example, stock "4" with size M gives "Selected size : M. only 4
                            // available". Above 10, only the size is shown. A negative stock falls
                            // into the second branch.
                            if (stockcou==0){
                                selectedsize.setText("Selected size : "+sizename+" Out of Stock");
                                addcart.setEnabled(false);
                                next.setEnabled(false);
                            } else if (stockcou<=10){
                                selectedsize.setText("Selected size : "+sizename+". only "+stockcou+" available");
                                addcart.setEnabled(true);
                                next.setEnabled(true);
                            }
                            else {
                                selectedsize.setText("Selected size : "+sizename);
                                addcart.setEnabled(true);
                                next.setEnabled(true);
                            }
                            orgamnt.setText(orgprice);
                            // OR-ing keeps the existing paint flags and adds strike-through, so
                            // setting it again on later updates changes nothing further.
                            orgamnt.setPaintFlags(orgamnt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        }

                        // Dismissed only after every entry has been processed. An exception part
                        // way through skips this line, and the catch dismisses the spinner
                        // instead.
                        hud.dismiss();
                    }
                    else {
                        Log.e("responseModel", json);
                        hud.dismiss();
                    }

                }catch (Exception e){
                    Log.e("responseModel", ""+e.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ProductListResponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow reports android.R.id.home. Routing it to onBackPressed makes it
        // behave like the system back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription lasts from onStart to onStop. A size event posted while the activity is
        // stopped is not delivered to OnSize.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates views. Events with isClicked false are ignored.
     * The label and button rules below mirror those in GetProduct's callback, and the first
     * setText is always replaced by whichever stock branch runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSize(SizeEventModel event) {
        if (event.isClicked()){
            int position=event.getPosition();
            sizename=sizeModels.get(position).getSizename();
            offerprice=sizeModels.get(position).getOfferprice();
             String orgprice=sizeModels.get(position).getMrp();
             sizeid=sizeModels.get(position).getSizeid();
             discount=sizeModels.get(position).getDiscount();
             stock=sizeModels.get(position).getStock();


            selectedsize.setText("Selected size : "+sizename);
            // parseInt needs a decimal integer string. Any other stock value throws here, before
            // the labels and buttons change.
            int stockcou=Integer.parseInt(stock);
            if (stockcou==0){
                selectedsize.setText("Selected size : "+sizename+" Out of Stock");
                addcart.setEnabled(false);
                next.setEnabled(false);
            } else if (stockcou<=10){
                selectedsize.setText("Selected size : "+sizename+". only "+stockcou+" available");
                addcart.setEnabled(true);
                next.setEnabled(true);
            }
            else {
                selectedsize.setText("Selected size : "+sizename);
                addcart.setEnabled(true);
                next.setEnabled(true);
            }
            price.setText("₹ "+offerprice);
            orgamnt.setText(orgprice);
            orgamnt.setPaintFlags(orgamnt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }
    }
}
