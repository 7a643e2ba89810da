/*
 * Shows the signed-in user's saved addresses, lets them add a new one through a full-screen popup,
 * and then sends the chosen address on through one of three flows picked by the "type" extra. The
 * user id comes from shared preferences. Every server call builds its own Retrofit client, runs
 * asynchronously, and shows a progress HUD that it dismisses on each exit path. GetAddress fills
 * addressModels and addressid, which the Next button later reads, so Next depends on a list load
 * having finished. Adding an address or receiving an active-address event reloads the list, and
 * the popup chains state loading to city loading through spinner selections.
 */
package rennovo.tms.Address;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rennovo.tms.Adapter.AddressAdapter;
import rennovo.tms.Model.AddressActiveEventModel;
import rennovo.tms.Model.AddressModel;
import rennovo.tms.Navigation.NavigationActivity;
import rennovo.tms.Product.SellerActivity;
import rennovo.tms.R;
import rennovo.tms.ResponseModel.AddAddressResponseModel;
import rennovo.tms.ResponseModel.AddresslistReponseModel;
import rennovo.tms.ResponseModel.CityResponseModel;
import rennovo.tms.ResponseModel.OrderPlacedResponseModel;
import rennovo.tms.ResponseModel.StateResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;
import rennovo.tms.Utils.ChangeFont;
import rennovo.tms.Utils.Var;

/**
 * State is kept in fields because the Retrofit callbacks and view listeners are anonymous classes
 * that read and replace it after onCreate returns.
 */
public class AddressListActivity extends AppCompatActivity {

    private RecyclerView addresslist;
    private Toolbar toolbar;
    private Button next, addaddress, addbtn;
    private TextView mTitle;
    private Retrofit retrofit;
    private ApiInterface apiInterface;
    /**
     * addressid holds the id of the address flagged active in the latest list load, and the buy
     * flow and cart order both send it. type selects the flow. The product fields are filled only
     * for "buy", and price is also filled for the default flow.
     */
    private String userid, addressid, type, sizeid, productid, price, sizename;
    /**
     * Stays null until the first list response with status 1 arrives. Each successful load
     * replaces it with a new list rather than appending to it.
     */
    private ArrayList<AddressModel> addressModels;
    private AddressAdapter adapter;
    private EditText firstname, secondname, emailid, mobilenumber, address, landmark, pincode;
    /**
     * Set by the popup's spinner listeners and read when a new address is submitted. AddAddress
     * reads cityname and cityid straight from these fields instead of taking them as parameters.
     */
    private String stateid,cityid,statename , cityname;
    /**
     * These are parallel lists: the name and the id at the same index describe one state or city,
     * and a spinner position indexes both.
     */
    private ArrayList<String> statelist, stateidlist, cityidlist, citylist;
    private Spinner statespinner, cityspinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        addresslist = findViewById(R.id.addresslist);
        toolbar = findViewById(R.id.toolbar);
        next = findViewById(R.id.next);
        addaddress = findViewById(R.id.addaddress);

        mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setTextColor(getResources().getColor(R.color.white));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("");
        mTitle.setText("Address");
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_keyboard_arrow_left_white_24dp);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        // With no extras nothing here runs and type stays null, so a later Next tap throws inside
        // its try block and the screen closes.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = (String) bundle.get("type");
            // Only "buy" copies product details, because only that branch forwards them to the
            // next screen.
            if (type.equalsIgnoreCase("buy")) {
                sizeid = (String) bundle.get("sizeid");
                productid = (String) bundle.get("productid");
                price = (String) bundle.get("price");
                sizename = (String) bundle.get("sizename");
            }  else if (type.equalsIgnoreCase("seller")){
                next.setText("Done");
            } else {
                // Any other type is treated as a cart checkout. The order total arrives under the
                // "amount" key and is kept in price for CartOrder.
                price = (String) bundle.get("amount");
            }
        }

        // Var.share is a static preferences handle. A missing user id falls back to an empty
        // string, and that string is still sent to the server.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        userid = Var.share.getString("userid", "");
        // Loads the list at once. The adapter is attached only when this call succeeds.
        GetAddress(userid);

        addaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressPopup(view);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception in the branch below closes the screen. This covers a tap before
                // the list has loaded, while addressModels is still null, and a null type.
                try {
                    // An empty list blocks every flow with a toast, so an address must exist
                    // before the user can go on.
                    if (addressModels.size() > 0) {
                        // The buy flow passes the product details and the active address id to the
                        // seller screen, and this screen stays on the back stack.
                        if (type.equalsIgnoreCase("buy")) {
                            Intent intent = new Intent(AddressListActivity.this, SellerActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("sizeid", sizeid);
                            intent.putExtra("productid", productid);
                            intent.putExtra("price", price);
                            intent.putExtra("sizename", sizename);
                            intent.putExtra("addressid", addressid);
                            startActivity(intent);
                        } else if (type.equalsIgnoreCase("seller")){
                            finish();
                        }else{
                            // The cart flow places the order for the stored total against
                            // addressid.
                            CartOrder(userid, price);
                        }
                    } else {
                        Toast.makeText(AddressListActivity.this, "Please add address !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    finish();
                }
            }
        });
    }

    /**
     * Fetches the user's addresses, rebuilds addressModels and addressid from the response, and
     * attaches a new adapter through LoadUI. It is called at start, after a successful add, and
     * when an active-address event arrives, and each call replaces the list on screen.
     */
    void GetAddress(final String userid) {
        final KProgressHUD hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading...").setMaxProgress(100).show();
        // A new client is built on every call and overwrites the shared retrofit and apiInterface
        // fields. Each request method here uses the same base address and logging client.
        retrofit = new Retrofit.Builder().baseUrl("https://shop.example/tms_cms/api/user/").addConverterFactory(GsonConverterFactory.create()).client(HTTPInterceptor.logInterceptor().build()).build();
        apiInterface = retrofit.create(ApiInterface.class);
        apiInterface.AddressList(userid).enqueue(new Callback<AddresslistReponseModel>() {
            @Override
            public void onResponse(Call<AddresslistReponseModel> call, Response<AddresslistReponseModel> response) {
                // Serialising the body and parsing it back gives an equivalent model. A null body,
                // as on an HTTP error, gives a null model, and the exception that follows is
                // caught below so that only the HUD is dismissed.
                Gson gson = new Gson();
                String responseString = gson.toJson(response.body());
                AddresslistReponseModel responseModel = gson.fromJson(responseString, AddresslistReponseModel.class);
                try {
                    // Any status other than 1 leaves the previous list and adapter untouched and
                    // only logs the raw response.
                    if (responseModel.getStatus() == 1) {
                        addressModels = new ArrayList<>();
                        for (int i = 0; i < responseModel.getData().size(); i++) {
                            String AddressId = responseModel.getData().get(i).getId();
                            String Username = responseModel.getData().get(i).getFullName();
                            String Address = responseModel.getData().get(i).getAddress();
                            String Landmark = responseModel.getData().get(i).getLandmark();
                            String Mobilenumber = responseModel.getData().get(i).getMobile();
                            // The active value is turned into a string so it can be compared with
                            // "1" and stored in the model.
                            String ActiveState = String.valueOf(responseModel.getData().get(i).getActive());
                            String State = responseModel.getData().get(i).getStateid();
                            String Statename = responseModel.getData().get(i).getState();
                            String PinCode = responseModel.getData().get(i).getPincode();
                            // If several addresses are active, the last one in response order
                            // wins. If none is, addressid keeps the value it had before this load,
                            // which is null on the first load.
                            if (ActiveState.equalsIgnoreCase("1")) {
                                addressid = AddressId;
                            }
                            // Every row also carries the current flow type and purchase details,
                            // so the adapter has the same context as this screen.
                            addressModels.add(new AddressModel(AddressId, Username, Address, Mobilenumber, Landmark, ActiveState, type, sizeid, productid, price, sizename, State,Statename , PinCode));
                        }
                        // An empty data array still counts as success and shows an empty list.
                        LoadUI();
                        hud.dismiss();
                    } else {
                        Log.e("responseModel", responseString);
                        hud.dismiss();
                    }
                } catch (Exception ex) {
                    Log.e("responseModel", ""+ex.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<AddresslistReponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }

    /**
     * Builds a new adapter over the current addressModels on each call instead of updating the old
     * one, so the whole list is redrawn from the latest data.
     */
    void LoadUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter = new AddressAdapter(AddressListActivity.this, addressModels);
                addresslist.setLayoutManager(new LinearLayoutManager(AddressListActivity.this));
                addresslist.setAdapter(adapter);
            }
        });
    }

    /**
     * Places the cart order for the given user and total against the addressid field, which a list
     * load must have set. On status 1 it opens the navigation screen and closes this one. Any
     * other outcome shows "Try Again..." and keeps the user here.
     */
    void CartOrder(String userid, String price) {
        final KProgressHUD hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Order placing").setMaxProgress(100).show();
        retrofit = new Retrofit.Builder().baseUrl("https://shop.example/tms_cms/api/user/").addConverterFactory(GsonConverterFactory.create()).client(HTTPInterceptor.logInterceptor().build()).build();
        apiInterface = retrofit.create(ApiInterface.class);
        // The two trailing literal arguments are the same for every cart order placed from this
        // screen.
        apiInterface.CartOrder(userid, addressid, price, "2", "1").enqueue(new Callback<OrderPlacedResponseModel>() {
            @Override
            public void onResponse(Call<OrderPlacedResponseModel> call, Response<OrderPlacedResponseModel> response) {
                Gson gson = new Gson();
                String responseString = gson.toJson(response.body());
                OrderPlacedResponseModel responseModel = gson.fromJson(responseString, OrderPlacedResponseModel.class);
                try {
                    if (responseModel.getStatus() == 1) {
                        Toast.makeText(AddressListActivity.this, "Order Placed Successfully", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(AddressListActivity.this, NavigationActivity.class);
                        startActivity(intent);
                        // finishAffinity closes this activity and the ones below it with the same
                        // affinity, so pressing back on the navigation screen does not return to
                        // checkout.
                        finishAffinity();
                        hud.dismiss();
                    } else {
                        Log.e("responseModel", responseString);
                        Toast.makeText(AddressListActivity.this, "Try Again...", Toast.LENGTH_SHORT).show();
                        hud.dismiss();
                    }
                } catch (Exception ex) {
                    Log.e("responseModel", ""+ex.getMessage());
                    Toast.makeText(AddressListActivity.this, "Try Again...", Toast.LENGTH_SHORT).show();
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<OrderPlacedResponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
                Toast.makeText(AddressListActivity.this, "Try Again...", Toast.LENGTH_SHORT).show();
                hud.dismiss();
            }
        });
    }

    /**
     * Inflates the add-address form into a full-screen popup, starts the state download, and wires
     * up the spinners and the Add button. The views are stored in fields, so each new popup
     * replaces the references from the previous one. Any setup exception is shown as a toast
     * instead of crashing the screen.
     */
    void AddressPopup(View root) {
        try {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View inflatedView = layoutInflater.inflate(R.layout.popup_addaddress, root.findViewById(R.id.popup_element));

            firstname = inflatedView.findViewById(R.id.firstname);
            secondname = inflatedView.findViewById(R.id.secondname);
            emailid = inflatedView.findViewById(R.id.emailid);
            mobilenumber = inflatedView.findViewById(R.id.mobilenumber);
            address = inflatedView.findViewById(R.id.address);
            landmark = inflatedView.findViewById(R.id.landmark);
            pincode = inflatedView.findViewById(R.id.pincode);
            statespinner = inflatedView.findViewById(R.id.statespinner);
            cityspinner = inflatedView.findViewById(R.id.cityspinner);
            addbtn = inflatedView.findViewById(R.id.addbtn);
            ChangeFont font = new ChangeFont();
            font.overrideFonts(AddressListActivity.this, inflatedView, 1);
            // The final true makes the popup focusable, so its EditText fields can take keyboard
            // input.
            final PopupWindow popupWindow = new PopupWindow(inflatedView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            popupWindow.setAnimationStyle(R.style.Animation);
            popupWindow.showAtLocation(inflatedView, Gravity.CENTER, 0, 0);
            // States load asynchronously. Until the response sets the adapter, the state spinner
            // is empty and stateid keeps its previous value.
            StateList();

            // Choosing a state records its id and name and fetches that state's cities, so the
            // city list always follows the current state. Setting the adapter normally fires an
            // initial selection of position 0, which loads the cities of the first state without
            // any user input.
            statespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Index i is valid for both lists because they were filled in the same loop.
                    // For states [A, B] with ids [5, 9], picking position 1 gives stateid "9" and
                    // statename "B".
                    stateid = stateidlist.get(i);
                    statename = statelist.get(i);
                    CityList(stateid);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // The city fields change only through this listener. Until a city list loads, they
            // keep the values from an earlier popup or stay null.
            cityspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    cityid = cityidlist.get(i);
                    cityname = citylist.get(i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            addbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String Firstname = firstname.getText().toString();
                    String Secondname = secondname.getText().toString();
                    String Email = emailid.getText().toString();
                    String Mobilenumber = mobilenumber.getText().toString();
                    String Address = address.getText().toString();
                    String Landmark = landmark.getText().toString();
                    String Pincode = pincode.getText().toString();

                    // Only first name, mobile number, address and landmark are checked here. Last
                    // name, email, pincode, state and city can be empty or null and are still
                    // sent.
                    if (!TextUtils.isEmpty(Firstname) && !TextUtils.isEmpty(Mobilenumber) && !TextUtils.isEmpty(Address) && !TextUtils.isEmpty(Landmark)) {
                        // The popup closes as soon as the request is queued, before its result is
                        // known. AddAddress reports the outcome with a toast.
                        AddAddress(userid, Firstname, Secondname, Email, Mobilenumber, Address, Landmark, stateid, statename, Pincode);
                        popupWindow.dismiss();
                    } else {
                        Toast.makeText(AddressListActivity.this, "All fields are required", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Popup", ""+ex.getMessage());
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads the state list, refills statelist and stateidlist together, and gives the state
     * spinner a new adapter. A status other than 1, or an error, is only logged and leaves the
     * spinner as it was.
     */
    void StateList() {
        final KProgressHUD hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel("Loading States")
                .setMaxProgress(100).show();
        retrofit = new Retrofit.Builder().baseUrl("https://shop.example/tms_cms/api/user/").addConverterFactory(GsonConverterFactory.create()).client(HTTPInterceptor.logInterceptor().build()).build();
        apiInterface = retrofit.create(ApiInterface.class);
        apiInterface.GetStateList().enqueue(new Callback<StateResponseModel>() {
            @Override
            public void onResponse(Call<StateResponseModel> call, Response<StateResponseModel> response) {
                Gson gson = new Gson();
                String responseString = gson.toJson(response.body());
                StateResponseModel responseModel = gson.fromJson(responseString, StateResponseModel.class);
                try {
                    if (responseModel.getStatus() == 1) {
                        statelist = new ArrayList<>();
                        stateidlist = new ArrayList<>();
                        for (int i = 0; i < responseModel.getData().size(); i++) {
                            statelist.add(responseModel.getData().get(i).getState_name());
                            stateidlist.add(responseModel.getData().get(i).getId());
                        }
                        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(AddressListActivity.this, android.R.layout.simple_spinner_item, statelist);
                        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        statespinner.setAdapter(stringArrayAdapter);
                        hud.dismiss();
                    } else {
                        Log.e("responseModel", responseString);
                        hud.dismiss();
                    }
                } catch (Exception ex) {
                    Log.e("responseModel", ""+ex.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<StateResponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }

    /**
     * Sends a new address for the user together with the current cityname and cityid fields. On
     * status 1 it reloads the list so the new entry appears. For any response with a body, the
     * server's message is shown.
     */
    void AddAddress(final String userid, String Firstname, String Secondname, String Email, String Mobilenumber, String Address, String Landmark, String Stateid, String Statename, String Pincode) {
        final KProgressHUD hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Adding Address").show();
        retrofit = new Retrofit.Builder().baseUrl("https://shop.example/tms_cms/api/user/").addConverterFactory(GsonConverterFactory.create()).client(HTTPInterceptor.logInterceptor().build()).build();
        apiInterface = retrofit.create(ApiInterface.class);
        // The "1" and the two coordinate strings are fixed literals sent with every address. They
        // are not taken from the form.
        apiInterface.AddAddress(userid, "1", Firstname, Secondname, Email, Mobilenumber, "11.0888", "78.8745", Address, Landmark, Stateid, Statename, Pincode , cityname , cityid).enqueue(new Callback<AddAddressResponseModel>() {
            @Override
            public void onResponse(Call<AddAddressResponseModel> call, Response<AddAddressResponseModel> response) {
                Gson gson = new Gson();
                String responseString = gson.toJson(response.body());
                AddAddressResponseModel responseModel = gson.fromJson(responseString, AddAddressResponseModel.class);
                try {
                    if (responseModel.getStatus() == 1) {
                        Toast.makeText(AddressListActivity.this, responseModel.getMessage(), Toast.LENGTH_SHORT).show();
                        // Reloading here also refreshes addressid, in case the server marks the
                        // new entry as active.
                        GetAddress(userid);
                        hud.dismiss();
                    } else {
                        Log.e("responseModel", responseString);
                        Toast.makeText(AddressListActivity.this, responseModel.getMessage(), Toast.LENGTH_SHORT).show();
                        hud.dismiss();
                    }
                } catch (Exception ex) {
                    Log.e("responseModel", ""+ex.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<AddAddressResponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
                // Every transport failure shows this same message, whatever the cause.
                Toast.makeText(AddressListActivity.this, "Mobile number or email id format wrong", Toast.LENGTH_SHORT).show();
                hud.dismiss();
            }
        });
    }

    /**
     * Works like StateList, but for the cities of one state id. Each state selection sends a new
     * request, and each successful response gives the city spinner a fresh adapter.
     */
    void CityList(String state_id){
        final KProgressHUD hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel("Loading City")
                .setMaxProgress(100).show();
        retrofit = new Retrofit.Builder().baseUrl("https://shop.example/tms_cms/api/user/").addConverterFactory(GsonConverterFactory.create()).client(HTTPInterceptor.logInterceptor().build()).build();
        apiInterface = retrofit.create(ApiInterface.class);
        apiInterface.CityList(state_id).enqueue(new Callback<CityResponseModel>() {
            @Override
            public void onResponse(Call<CityResponseModel> call, Response<CityResponseModel> response) {
                Gson gson = new Gson();
                String responseString = gson.toJson(response.body());
                CityResponseModel responseModel = gson.fromJson(responseString, CityResponseModel.class);
                try {
                    if (responseModel.getStatus() == 1) {
                        citylist = new ArrayList<>();
                        cityidlist = new ArrayList<>();
                        for (int i = 0; i < responseModel.getData().size(); i++) {
                            citylist.add(responseModel.getData().get(i).getCity());
                            cityidlist.add(responseModel.getData().get(i).getId());
                        }
                        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(AddressListActivity.this, android.R.layout.simple_spinner_item, citylist);
                        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        cityspinner.setAdapter(stringArrayAdapter);
                        hud.dismiss();
                    } else {
                        Log.e("responseModel", responseString);
                        hud.dismiss();
                    }
                } catch (Exception ex) {
                    Log.e("responseModel", ""+ex.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CityResponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });

    }

    /**
     * The toolbar's up arrow is handled as a back press, so it returns to the previous screen on
     * the stack.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registering here and unregistering in onStop keeps exactly one subscription while the
     * activity is started. Events posted while it is stopped are not delivered to it.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so GetAddress can show its HUD
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnActiveChanged(AddressActiveEventModel addressActiveModel) {
        boolean addressupdated = addressActiveModel.isChanged();
        // Only an event whose changed flag is true triggers a reload, which refreshes both the
        // list and the active addressid.
        if (addressupdated) {
            GetAddress(userid);
        }
    }
}
