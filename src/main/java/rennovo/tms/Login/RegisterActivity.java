/*
 * Serves two modes chosen by the "type" extra: creating an account and editing an existing
 * profile. Both modes load states at start. Selecting a state fetches its cities, and the selected
 * state and city ids and names are kept in fields that the final request sends. Submit validates
 * the form, then either saves the edit directly or starts a chain of requests in which each
 * success triggers the next call. Every request builds its own Retrofit client and shows a
 * KProgressHUD that each callback branch dismisses.
 */
package rennovo.tms.Login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rennovo.tms.R;
import rennovo.tms.ResponseModel.CheckEmailResponseModel;
import rennovo.tms.ResponseModel.CityResponseModel;
import rennovo.tms.ResponseModel.EditProfileCustomerResponseModel;
import rennovo.tms.ResponseModel.OtpResponseModel;
import rennovo.tms.ResponseModel.RegisterReponseModel;
import rennovo.tms.ResponseModel.StateResponseModel;
import rennovo.tms.ResponseModel.VerifyOTPResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;
import rennovo.tms.Utils.Var;

/**
 * type "register": details, state/city, email checked (CheckMail), mobile verified by OTP
 * (SendOTP with "1", VerifyOTP), then Register and back to LoginActivity.
 * type "edit": the extras name, mail, mobile prefilled, the extras state/city selected when their
 * lists arrive, EditProfile with the extra id, the saved values written to PREF, then finish.
 */
public class RegisterActivity extends AppCompatActivity {
    private TextView backicon, title;
    private EditText firstname, lastname, emailid, mobilenumber, password;
    private RadioGroup usertype;
    private RadioButton seller;
    private Spinner statespinner, cityspinner;
    private RelativeLayout otplayout;
    private PinView pinview;
    private Button submit;

    private ApiInterface apiInterface;
    private Retrofit retrofit;

    /**
     * type stays "register" unless the extra says otherwise. userid is only set in edit mode.
     */
    private String type, userid;
    /**
     * Captured on submit. The chained calls (CheckMail through Register, and EditProfile) read
     * these fields, not the EditTexts, so text typed after submit is not sent.
     */
    private String Firstname, Lastname, Email, Mobile, Password, Usertype;
    /**
     * stateid/statename and cityid/cityname follow the spinner selections. editstate and editcity
     * hold the names to preselect in edit mode and stay null when registering.
     */
    private String stateid, cityid, statename, cityname, editstate, editcity;
    /**
     * Parallel lists: index i of a name list matches index i of its id list. The spinner listeners
     * rely on this to map a position to an id.
     */
    private ArrayList<String> statelist, stateidlist, cityidlist, citylist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        backicon = findViewById(R.id.backicon);
        title = findViewById(R.id.title);
        firstname = findViewById(R.id.firstname);
        lastname = findViewById(R.id.lastname);
        emailid = findViewById(R.id.emailid);
        mobilenumber = findViewById(R.id.mobilenumber);
        password = findViewById(R.id.password);
        usertype = findViewById(R.id.usertype);
        seller = findViewById(R.id.seller);
        statespinner = findViewById(R.id.statespinner);
        cityspinner = findViewById(R.id.cityspinner);
        otplayout = findViewById(R.id.otplayout);
        pinview = findViewById(R.id.pinview);
        submit = findViewById(R.id.submit);

        // Hidden until SendOTP succeeds.
        otplayout.setVisibility(View.GONE);

        // Default used when there are no extras or no "type" extra.
        type = "register";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.get("type") != null) {
            type = (String) bundle.get("type");
        }

        if (type.equalsIgnoreCase("edit")) {
            title.setText("Edit Profile");
            submit.setText("Update");
            password.setVisibility(View.GONE);
            usertype.setVisibility(View.GONE);

            // bundle is not null-checked here. It must be non-null, because type can only be
            // "edit" when the bundle supplied it.
            userid = (String) bundle.get("id");
            // "name" is the full name: first name up to the first space, the rest is the last name.
            String name = (String) bundle.get("name");
            if (name != null) {
                // The check is space > 0 rather than >= 0. A name with no space, or one that
                // starts with a space, goes entirely into the first name and the last name stays
                // empty.
                int space = name.indexOf(" ");
                if (space > 0) {
                    firstname.setText(name.substring(0, space));
                    lastname.setText(name.substring(space + 1));
                } else {
                    firstname.setText(name);
                }
            }
            emailid.setText((String) bundle.get("mail"));
            mobilenumber.setText((String) bundle.get("mobile"));
            editstate = (String) bundle.get("state");
            editcity = (String) bundle.get("city");
        }

        // The request is enqueued here, but its callback runs on the main thread only after
        // onCreate returns, so the spinner listeners below are already attached when the adapter
        // is set. Setting the adapter makes the spinner select an item, which fires the listener
        // and loads the cities.
        StateList();

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        statespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every state selection, including the first automatic one, triggers a city fetch.
                // cityid keeps its previous value until the new city list arrives and the city
                // spinner fires.
                stateid = stateidlist.get(i);
                statename = statelist.get(i);
                CityList(stateid);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        cityspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions map into the current cityidlist and citylist, which CityList replaces
                // on each state change.
                cityid = cityidlist.get(i);
                cityname = citylist.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Firstname = firstname.getText().toString();
                Lastname = lastname.getText().toString();
                Email = emailid.getText().toString();
                Mobile = mobilenumber.getText().toString();
                Password = password.getText().toString();
                // "2" when the seller button is checked, otherwise "1". In edit mode the group is
                // hidden, and EditProfile does not send this value.
                Usertype = seller.isChecked() ? "2" : "1";

                boolean isEdit = type.equalsIgnoreCase("edit");
                // Lastname is optional. Password is only required when registering, because its
                // field is hidden in edit mode. stateid and cityid stay empty until both spinner
                // lists have loaded and selected an item.
                if (TextUtils.isEmpty(Firstname) || TextUtils.isEmpty(Email) || TextUtils.isEmpty(Mobile)
                        || (!isEdit && TextUtils.isEmpty(Password))
                        || TextUtils.isEmpty(stateid) || TextUtils.isEmpty(cityid)) {
                    Toast.makeText(RegisterActivity.this, "All fields are required", Toast.LENGTH_SHORT).show();
                } else if (!isValidPhone(mobilenumber)) {
                    mobilenumber.setError("Invalid mobile number");
                } else if (isEdit) {
                    EditProfile();
                } else {
                    CheckMail(Email);
                }
            }
        });

        pinview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Verify once the full OTP has been entered
                if (s.length() > 5) {
                    // Mobile is the number captured at submit, the same one SendOTP sent the code
                    // to.
                    VerifyOTP(Mobile, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * First step of registration. Status 1 lets registration continue by sending the OTP to the
     * captured mobile; any other status shows the server's message and stops the chain.
     */
    void CheckMail(String mail) {

        final KProgressHUD hud = KProgressHUD.create(RegisterActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Checking email...")
                .show();

        // Each request method in this class repeats this builder, so a change to the base path or
        // the HTTP client has to be made in every one of them.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop-backend.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);

        apiInterface.CheckMail(mail).enqueue(new Callback<CheckEmailResponseModel>() {
            @Override
            public void onResponse(Call<CheckEmailResponseModel> call, Response<CheckEmailResponseModel> response) {
                Gson gson = new Gson();
                String responseBody = gson.toJson(response.body());
                CheckEmailResponseModel responseModel = gson.fromJson(responseBody, CheckEmailResponseModel.class);
                try {
                    if (responseModel.getStatus() == 1) {
                        hud.dismiss();
                        // The HUD is dismissed before SendOTP shows its own.
                        SendOTP(Mobile);
                    } else {
                        Log.e("responseModel", responseBody);
                        Toast.makeText(RegisterActivity.this, responseModel.getMessage(), Toast.LENGTH_SHORT).show();
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    Log.e("responseModel", ""+e.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CheckEmailResponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }

    /**
     * Sends an OTP to the given number, always with the fixed string "1" as the second argument.
     */
    void SendOTP(String mobile) {

        final KProgressHUD hud = KProgressHUD.create(RegisterActivity.this)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel("OTP Sending. Please wait...")
                .setMaxProgress(100)
                .show();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop-backend.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);

        apiInterface.SendOTP(mobile, "1").enqueue(new Callback<OtpResponseModel>() {
            @Override
            public void onResponse(Call<OtpResponseModel> call, Response<OtpResponseModel> response) {
                Gson gson = new Gson();
                String responseBody = gson.toJson(response.body());
                OtpResponseModel responseModel = gson.fromJson(responseBody, OtpResponseModel.class);
                try {
                    if (responseModel.getStatus() == 1) {
                        // Success only reveals the OTP area and retitles the screen. Verification
                        // then starts from the PinView watcher, not from here.
                        title.setText("Enter OTP");
                        otplayout.setVisibility(View.VISIBLE);
                        hud.dismiss();
                    } else {
                        Log.e("responseModel", responseBody);
                        Toast.makeText(RegisterActivity.this, responseModel.getMessage(), Toast.LENGTH_SHORT).show();
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    Log.e("responseModel", ""+e.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<OtpResponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }

    /**
     * Called by the PinView watcher with the captured mobile and the typed code. Status 1 goes
     * straight on to Register.
     */
    void VerifyOTP(String mobile, String otp) {

        final KProgressHUD hud = KProgressHUD.create(RegisterActivity.this)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel("OTP Verifying. Please wait...")
                .setMaxProgress(100)
                .show();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop-backend.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);

        apiInterface.VerifyOTP(mobile, otp).enqueue(new Callback<VerifyOTPResponseModel>() {
            @Override
            public void onResponse(Call<VerifyOTPResponseModel> call, Response<VerifyOTPResponseModel> response) {
                Gson gson = new Gson();
                String responseBody = gson.toJson(response.body());
                VerifyOTPResponseModel responseModel = gson.fromJson(responseBody, VerifyOTPResponseModel.class);
                try {
                    if (responseModel.getStatus() == 1) {
                        hud.dismiss();
                        Register();
                    } else {
                        Log.e("responseModel", responseBody);
                        Toast.makeText(RegisterActivity.this, responseModel.getMessage(), Toast.LENGTH_SHORT).show();
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    Log.e("responseModel", ""+e.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<VerifyOTPResponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }

    void Register() {

        final KProgressHUD hud = KProgressHUD.create(RegisterActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Registering...")
                .show();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop-backend.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);

        // Sends the captured form fields plus two fixed strings that are the same on every
        // registration. The state and the city are each sent as both id and name.
        apiInterface.Register(Firstname, Lastname, Email, Mobile, Password, Usertype, "11.0888", "78.8745",
                stateid, statename, cityname, cityid).enqueue(new Callback<RegisterReponseModel>() {
            @Override
            public void onResponse(Call<RegisterReponseModel> call, Response<RegisterReponseModel> response) {
                Gson gson = new Gson();
                String responseBody = gson.toJson(response.body());
                RegisterReponseModel responseModel = gson.fromJson(responseBody, RegisterReponseModel.class);
                try {
                    if (responseModel.getStatus() == 1) {
                        Toast.makeText(RegisterActivity.this, responseModel.getMessage(), Toast.LENGTH_SHORT).show();
                        hud.dismiss();
                        // On success the user is sent to LoginActivity and this screen finishes,
                        // so back does not return to the filled form.
                        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Log.e("responseModel", responseBody);
                        Toast.makeText(RegisterActivity.this, responseModel.getMessage(), Toast.LENGTH_SHORT).show();
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    Log.e("responseModel", ""+e.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<RegisterReponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }

    /**
     * Edit path: sends the user id from the extras with the captured names, email, mobile and the
     * selected state and city. Password and user type are not part of this call.
     */
    void EditProfile() {

        final KProgressHUD hud = KProgressHUD.create(RegisterActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Updating...")
                .show();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop-backend.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);

        apiInterface.EditProfile(userid, Firstname, Lastname, Email, Mobile, stateid, statename, cityname, cityid)
                .enqueue(new Callback<EditProfileCustomerResponseModel>() {
            @Override
            public void onResponse(Call<EditProfileCustomerResponseModel> call, Response<EditProfileCustomerResponseModel> response) {
                Gson gson = new Gson();
                String responseBody = gson.toJson(response.body());
                EditProfileCustomerResponseModel responseModel = gson.fromJson(responseBody, EditProfileCustomerResponseModel.class);
                try {
                    if (responseModel.getStatus() == 1) {
                        Toast.makeText(RegisterActivity.this, responseModel.getMessage(), Toast.LENGTH_SHORT).show();
                        hud.dismiss();
                        // Only these four keys are written back to PREF. username joins the first
                        // and last name with a space, so an empty last name leaves a trailing
                        // space.
                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                        Var.editor = Var.share.edit();
                        Var.editor.putString("username", Firstname + " " + Lastname);
                        Var.editor.putString("mobilenumber", Mobile);
                        Var.editor.putString("cityid", cityid);
                        Var.editor.putString("cityname", cityname);
                        // commit() writes synchronously, so the values are stored before finish()
                        // returns to the previous screen.
                        Var.editor.commit();
                        finish();
                    } else {
                        Log.e("responseModel", responseBody);
                        Toast.makeText(RegisterActivity.this, responseModel.getMessage(), Toast.LENGTH_SHORT).show();
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    Log.e("responseModel", ""+e.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<EditProfileCustomerResponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }

    /**
     * Loads the state list once from onCreate. On success both lists are rebuilt from scratch in
     * the server's order.
     */
    void StateList() {
        final KProgressHUD hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel("Loading States")
                .setMaxProgress(100).show();
        retrofit = new Retrofit.Builder().baseUrl("https://shop-backend.example/tms_cms/api/user/").addConverterFactory(GsonConverterFactory.create()).client(HTTPInterceptor.logInterceptor().build()).build();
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
                        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(RegisterActivity.this, android.R.layout.simple_spinner_item, statelist);
                        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        statespinner.setAdapter(stringArrayAdapter);
                        // In edit mode the state named in the extras is preselected by exact name.
                        // In register mode editstate is null and matches nothing, so the default
                        // first item stays selected.
                        if (statelist.contains(editstate)) {
                            statespinner.setSelection(statelist.indexOf(editstate));
                        }
                        hud.dismiss();
                    } else {
                        // A status other than 1 is only logged. The spinner then has no adapter,
                        // stateid stays null, and submit reports missing fields.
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
     * Runs for every state selection. Each success replaces both city lists and the spinner
     * adapter.
     */
    void CityList(String state_id) {
        final KProgressHUD hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel("Loading City")
                .setMaxProgress(100).show();
        retrofit = new Retrofit.Builder().baseUrl("https://shop-backend.example/tms_cms/api/user/").addConverterFactory(GsonConverterFactory.create()).client(HTTPInterceptor.logInterceptor().build()).build();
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
                        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(RegisterActivity.this, android.R.layout.simple_spinner_item, citylist);
                        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        cityspinner.setAdapter(stringArrayAdapter);
                        // editcity is checked against every new city list, so it is selected again
                        // whenever a newly chosen state also has a city with that exact name.
                        if (citylist.contains(editcity)) {
                            cityspinner.setSelection(citylist.indexOf(editcity));
                        }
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

    @Override
    public void onBackPressed() {
        // LoginActivity finished when it opened registration: go back to it
        if (!type.equalsIgnoreCase("edit")) {
            // Only the registration mode reopens LoginActivity; edit mode just finishes.
            startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
        }
        finish();
    }

    /**
     * Accepts only text of exactly 10 characters whose first character is a digit from 6 to 9:
     * "9876543210" passes, while "5876543210" fails and sets the error text. Empty text makes
     * charAt(0) throw, and a non-digit first character makes parseInt throw. Both go to the empty
     * catch and return false without setting an error. Only the first character is parsed as a
     * number.
     */
    private boolean isValidPhone(EditText editText) {
        boolean isSuccess = false;
        try {
            String phoneNo = editText.getText().toString();
            int firstDigit = Integer.parseInt(String.valueOf(phoneNo.charAt(0)));
            if (phoneNo == null || phoneNo.length() != 10 || firstDigit < 6) {
                editText.setError("Enter valid num");
            } else {
                isSuccess = true;
            }
        } catch (Exception e) {

        }
        return isSuccess;
    }
}
