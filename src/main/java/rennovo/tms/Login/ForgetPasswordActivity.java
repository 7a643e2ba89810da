/*
 * Runs a three-step password reset. First the send button checks a 10-digit mobile number and
 * requests an OTP. Once the pin view holds more than five characters, the code is sent for
 * verification, and after that the same button submits a new password. The field type holds the
 * current step and decides what the button does. SendOTP saves the userid that ForgotPassowrd
 * later submits, so the password step depends on an earlier successful OTP request. Each request
 * builds its own Retrofit client and shows a progress HUD, which is dismissed on every outcome.
 */
package rennovo.tms.Login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rennovo.tms.R;
import rennovo.tms.ResponseModel.CommonResponseModel;
import rennovo.tms.ResponseModel.ForgetPasswordResponseModel;
import rennovo.tms.ResponseModel.VerifyOTPResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;

public class ForgetPasswordActivity extends AppCompatActivity {
    private TextView backicon;
    private ImageView forgeticon;
    private TextView forgettitle;
    private RelativeLayout otplayout;
    private RelativeLayout new_layout;
    private PinView pinview;
    private RelativeLayout edtLayout;
    private EditText edtMobileNum;
    private TextView send;

    private ApiInterface apiInterface;
    private Retrofit retrofit;
    private KProgressHUD hud;

    /**
     * Set from the OTP number in a successful SendOTP response; a non-numeric value throws during
     * parsing there and ends that callback in its catch.
     */
    private int otp;

    private String Mobile;
    /**
     * Current step: "1" (set in onCreate) makes the send button request an OTP, and "2" (set after
     * a successful verification) makes it submit the new password.
     */
    private String type;

    /**
     * Account id from the SendOTP response; ForgotPassowrd sends it, so it stays null unless an
     * OTP request has succeeded first.
     */
    private String userid;
    private String hashcode;
    private EditText new_password;

    int counter = 0;
    Handler handler = new Handler();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        backicon = findViewById(R.id.backicon);
        forgeticon = findViewById(R.id.forgeticon);
        forgettitle = findViewById(R.id.forgettitle);
        otplayout = findViewById(R.id.otplayout);
        new_layout = findViewById(R.id.new_layout);
        pinview = findViewById(R.id.pinview);
        edtLayout = findViewById(R.id.edt_layout);
        edtMobileNum = findViewById(R.id.edt_mobile_num);
        new_password = findViewById(R.id.new_password);
        send = findViewById(R.id.send);

        // Only the mobile entry is shown at start; the OTP and new-password sections are revealed
        // as later responses succeed.
        otplayout.setVisibility(View.GONE);
        new_layout.setVisibility(View.GONE);

        type ="1";



        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Comparing digit strings, equalsIgnoreCase behaves like equals; the step decides
                // which input the button validates.
                if(type.equalsIgnoreCase("2")){

                    if (TextUtils.isEmpty(new_password.getText().toString())){
                        Toast.makeText(ForgetPasswordActivity.this, "Password can't be empty", Toast.LENGTH_SHORT).show();
                    }else {
                        ForgotPassowrd(userid,new_password.getText().toString());
                    }

                }else {
                    // The empty check must come first: isValidPhone reads the first character, and
                    // on an empty field that throws inside it and is silently caught.
                    if (TextUtils.isEmpty(edtMobileNum.getText().toString())) {
                        Toast.makeText(ForgetPasswordActivity.this, "Enter Mobile or Mail", Toast.LENGTH_SHORT).show();
                    } else if (!isValidPhone(edtMobileNum)) {
                        edtMobileNum.setError("Invalid mobile number");
                        edtMobileNum.setText("");
                    } else {

                        Log.e("Mobile", edtMobileNum.getText().toString());
                        Mobile = edtMobileNum.getText().toString();
                        SendOTP(Mobile);

                    }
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
                if (s.length() > 5){
                    // A length above five means a sixth character was just entered, so typing
                    // "123456" sends one VerifyOTP with that text; any later edit that keeps the
                    // length above five sends another request. The number is reread from the field
                    // rather than taken from Mobile.
                    VerifyOTP(edtMobileNum.getText().toString() ,s.toString());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    void SendOTP(String mobile){

        // This local hud shadows the field of the same name, and the callbacks below capture and
        // dismiss this local one.
        KProgressHUD hud = KProgressHUD.create(ForgetPasswordActivity.this)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel("OTP Sending. Please wait...")
                .setMaxProgress(100)
                .show();

        // A new Retrofit client and ApiInterface are built for each request and stored in the
        // fields, replacing any earlier ones.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop-backend.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);

        // The second argument is always the constant "2" for this OTP request.
        apiInterface.SendForgetPasswordfOTP(mobile,"2").enqueue(new Callback<ForgetPasswordResponseModel>() {
            @Override
            public void onResponse(Call<ForgetPasswordResponseModel> call, Response<ForgetPasswordResponseModel> response) {
                Gson gson = new Gson();
                // The body is written back to JSON and parsed into the same model; a null body
                // becomes a null model, so getStatus below throws and the catch still dismisses
                // the HUD.
                String responseBody = gson.toJson(response.body());
                ForgetPasswordResponseModel responseModel = gson.fromJson(responseBody,ForgetPasswordResponseModel.class);

                try {
                    if (responseModel.getStatus() == 1){

                        // Parsed before userid is read, so a non-numeric otp_number jumps to the
                        // catch and leaves userid and the layout unchanged.
                        otp = Integer.parseInt(responseModel.getData().getOtp_number());

                        userid = responseModel.getData().getUserid();

                        forgettitle.setText("Enter OTP");
                        otplayout.setVisibility(View.VISIBLE);

                        hud.dismiss();

                    }else {
                        Log.e("responseModel",responseBody);
                        hud.dismiss();
                    }
                }catch (Exception e){
                    Log.e("responseModel",""+e.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ForgetPasswordResponseModel> call, Throwable t) {
                Log.e("responseModel",""+t.getMessage());
                hud.dismiss();
            }
        });

    }

    /**
     * Checks the entered code for the given number. On status 1 it hides the OTP section, shows
     * the password field and sets type to "2", so the next button press calls ForgotPassowrd.
     * Other outcomes only log and dismiss the HUD, leaving the pin view as typed.
     */
    void VerifyOTP(String mobile,String otp){

        KProgressHUD hud = KProgressHUD.create(ForgetPasswordActivity.this)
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

        apiInterface.VerifyOTP(mobile,otp).enqueue(new Callback<VerifyOTPResponseModel>() {
            @Override
            public void onResponse(Call<VerifyOTPResponseModel> call, Response<VerifyOTPResponseModel> response) {
                Gson gson = new Gson();
                String responseBody = gson.toJson(response.body());
                VerifyOTPResponseModel responseModel = gson.fromJson(responseBody,VerifyOTPResponseModel.class);
                try {
                    if (responseModel.getStatus() == 1){
                        // response.message() is the HTTP status message from Retrofit, not a field
                        // of the parsed model.
                        Toast.makeText(ForgetPasswordActivity.this, response.message(), Toast.LENGTH_SHORT).show();

                        otplayout.setVisibility(View.GONE);
                        new_layout.setVisibility(View.VISIBLE);
                        forgettitle.setText("Enter New Password");

                        type="2";
                        send.setText("Set Password");

                        hud.dismiss();

                    }else {
                        Log.e("responseModel",responseBody);
                        hud.dismiss();
                    }
                }catch (Exception e){
                    Log.e("responseModel",""+e.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<VerifyOTPResponseModel> call, Throwable t) {
                Log.e("responseModel",""+t.getMessage());
                hud.dismiss();
            }
        });

    }

    /**
     * Submits the new password for the userid saved by SendOTP. On status 1 it closes the
     * activity, returning to the screen that started it; the layout changes made just before
     * finish() repeat those done by VerifyOTP.
     */
    void ForgotPassowrd(String userId,String password){

        KProgressHUD hud = KProgressHUD.create(ForgetPasswordActivity.this)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel("Verifying. Please wait...")
                .setMaxProgress(100)
                .show();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop-backend.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);
        apiInterface.ForgotPassword(userId,password).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                Gson gson = new Gson();
                String responseBody = gson.toJson(response.body());
                CommonResponseModel responseModel = gson.fromJson(responseBody,CommonResponseModel.class);

                try {
                    if (responseModel.getStatus() == 1){
                        Toast.makeText(ForgetPasswordActivity.this, response.message(), Toast.LENGTH_SHORT).show();

                        otplayout.setVisibility(View.GONE);
                        new_layout.setVisibility(View.VISIBLE);
                        forgettitle.setText("Enter New Password");

                        type="2";
                        send.setText("Set Password");

                        hud.dismiss();
                        finish();
                    }else {
                        Log.e("responseModel",responseBody);
                        hud.dismiss();
                    }
                }catch (Exception e){
                    Log.e("responseModel",""+e.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                Log.e("responseModel",""+t.getMessage());
                hud.dismiss();
            }
        });

    }

/**
 * Returns true only for exactly 10 characters whose first character is a digit of 6 or more. For
 * example, "9876543210" passes, "5876543210" fails on the 5 and "98765" fails on length. A
 * non-digit first character or an empty field throws inside the try, so the method returns false
 * without setting an error.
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

    private void showToast(String message){
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
