/*
 * Lists the sellers for the user's saved city and starts location updates. onCreate requests
 * location permission on newer platforms if it is missing, copies the chosen product's details
 * from the intent extras, reads the city id from shared preferences and calls GetSeller.
 * GetSeller's callback turns each seller into a SellerModel carrying those product details and
 * shows the list through LoadUI. getCurrentLocation registers locListener with the network and GPS
 * providers, and onDestroy removes it.
 */
package rennovo.tms.Product;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rennovo.tms.Adapter.SellerAdapter;
import rennovo.tms.Model.SellerModel;
import rennovo.tms.R;
import rennovo.tms.ResponseModel.SellerListResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;
import rennovo.tms.Utils.Var;

public class SellerActivity extends AppCompatActivity  implements LocationListener {

    private TextView mTitle;
    private Toolbar toolbar;
    private RecyclerView sellerlist;
    private Retrofit retrofit;
    private ApiInterface apiInterface;
    private SellerAdapter adapter;
    private ArrayList<SellerModel> sellerModels;
    /**
     * Copied from the launching intent's extras; ProductDetailActivity sets type to "buy" or
     * "cart". Every SellerModel built in GetSeller carries these same values.
     */
    private String type,sizeid,productid ,price,sizename,productimg,productname,addressid;
    private LocationManager mlocManager;
    private LocationListener locListener;
    private LocationManager mLocationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller);
        sellerlist=findViewById(R.id.sellerlist);
        toolbar=findViewById(R.id.toolbar);
        mTitle=toolbar.findViewById(R.id.toolbar_title);
        mTitle.setTextColor(getResources().getColor(R.color.white));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("");
        mTitle.setText("Sellers List");

        Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_left_white_24dp);
        //noinspection RestrictedApi
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }

        // On API 23 and later, location permissions are granted at run time, so both are requested
        // if either is missing. The answer arrives asynchronously, so getCurrentLocation, which
        // runs later in onCreate, may find neither granted on first launch and register nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCoarseLocationPermission=0,hasFineLocationPermission=0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hasCoarseLocationPermission = ContextCompat.checkSelfPermission(SellerActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                hasFineLocationPermission  =ContextCompat.checkSelfPermission(SellerActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
            }
            String[] permission = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            if (hasCoarseLocationPermission != PackageManager.PERMISSION_GRANTED || hasFineLocationPermission != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(permission, 777);
                }
            }
        }

        mLocationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = (String) bundle.get("type");
            sizeid = (String) bundle.get("sizeid");
            productid = (String) bundle.get("productid");
            price = (String) bundle.get("price");
            sizename = (String) bundle.get("sizename");
            productimg = (String) bundle.get("productimg");
            productname = (String) bundle.get("productname");

        }

        // Var.share is reached through the class name, so this assignment replaces the preferences
        // handle for all code that reads it. A missing city id falls back to an empty string, and
        // that empty string is still sent to the server.
        Var.share = SellerActivity.this.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        String cityname=Var.share.getString("cityname","");
        String cityid=Var.share.getString("cityid","");

        GetSeller(cityid);


        mlocManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);

        // An anonymous listener whose callbacks do nothing. This listener, not the activity
        // itself, is the one getCurrentLocation registers and onDestroy removes.
        locListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) { }

            @Override
            public void onProviderEnabled(String provider) { }

            @Override
            public void onProviderDisabled(String provider) { }

            @Override  public void onStatusChanged(String provider, int status, Bundle extras) { }
        };

        getCurrentLocation();

    }

    /**
     * Builds a Retrofit client and requests the sellers for the given city id. The status here is
     * compared as the string "1", case-insensitively. A short toast replaces a progress indicator,
     * so there is nothing to dismiss afterwards.
     */
    void GetSeller(String id){

        Toast.makeText(SellerActivity.this,"Loading",Toast.LENGTH_SHORT).show();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();
        apiInterface= retrofit.create(ApiInterface.class);
        apiInterface.GetSellerList(id).enqueue(new Callback<SellerListResponseModel>() {
            @Override
            public void onResponse(Call<SellerListResponseModel> call, Response<SellerListResponseModel> response) {
                Gson gson = new Gson();
                // Same round trip through JSON as in the product request. A null body parses to
                // null, and the getStatus call then throws into the catch, which only logs and
                // leaves the list empty.
                String json = gson.toJson(response.body());
                SellerListResponseModel responseModel = gson.fromJson(json, SellerListResponseModel.class);
                try {

                    if (responseModel.getStatus().equalsIgnoreCase("1")){
                        sellerModels=new ArrayList<>();
                        for (int i=0;i<responseModel.getData().size();i++) {
                            String id = responseModel.getData().get(i).getUserid();
                            String firstname = responseModel.getData().get(i).getFirstname();
                            String lastname = responseModel.getData().get(i).getLastname();
                            String address = responseModel.getData().get(i).getAddress();
                            String landmark = responseModel.getData().get(i).getLandmark();

                            // The display name is the first and last name joined by a space. The
                            // second argument is always empty, and the product fields are the same
                            // for every seller.
                            sellerModels.add(new SellerModel(id, "", firstname+" "+lastname, landmark,address, type, sizeid, productid, price, sizename, productimg, productname));

                        }

                        LoadUI();

                    }
                    else {
                        // Any status other than "1" only logs the raw JSON, and the list is not
                        // shown.
                        Log.e("responseModel", json);
                    }

                }catch (Exception e){
                    Log.e("responseModel", ""+e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<SellerListResponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
            }
        });
    }

    /**
     * Replaces the adapter on each call. A one-column grid lays the sellers out like a vertical
     * list.
     */
    void LoadUI(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter = new SellerAdapter(SellerActivity.this,sellerModels);
                sellerlist.setLayoutManager(new GridLayoutManager(SellerActivity.this,1));
                sellerlist.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Registers locListener with both the network and GPS providers, using zero minimum time and
     * distance, which asks for every update. It returns without registering only when both fine
     * and coarse permission are missing.
     */
    public void getCurrentLocation() {

        if (mlocManager != null) {
            if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED && checkSelfPermission(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                // TODO: Consider calling
                //    ActivityCompat#requestPermissions
                // here to request the missing permissions, and then overriding
                //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
                //                                          int[] grantResults)
                // to handle the case where the user grants the permission. See the documentation
                // for ActivityCompat#requestPermissions for more details.
                return;
            }
            mlocManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 0,0, locListener);
            mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,0,0,locListener);

        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Logs latitude and longitude, each as a separate entry, when a fix is delivered to the
        // activity itself.
        Log.e("geolocation",location.getLatitude()+"");
        Log.e("geolocation",location.getLongitude()+"");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates requested in getCurrentLocation, so the location manager no longer
        // holds locListener once the activity is gone.
        mlocManager.removeUpdates(locListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow reports android.R.id.home and is routed to onBackPressed, so it
        // acts like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
