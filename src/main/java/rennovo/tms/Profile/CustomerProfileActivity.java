/*
 * Shows a profile as its own screen. onCreate binds the views, reads the stored user id from the
 * "PREF" preferences and passes it to GetProfileDetails, which posts it to the profile endpoint
 * without blocking. The response fills the cached String fields and the TextViews, then Glide
 * loads the picture. The back icon closes the screen. The edit icon hands the cached values to
 * RegisterActivity in edit mode and closes this screen, so edit mode only gets real values after a
 * response has arrived.
 */
package rennovo.tms.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.mikhaellopez.circularimageview.CircularImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rennovo.tms.Login.RegisterActivity;
import rennovo.tms.R;
import rennovo.tms.ResponseModel.ProfileResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;
import rennovo.tms.Utils.Var;

public class CustomerProfileActivity extends AppCompatActivity {

    private ImageView backicon, edit;
    private CircularImageView userImage;
    private TextView usernameMain, emailIdMain, name, address, city, state, emailid, phonenumber;
    private LinearLayout logout;
    /**
     * Cached from the last successful profile response and forwarded by the edit button; each
     * stays null until that response arrives.
     */
    private String namee, mobile, email, id, profileimg;
    /**
     * Both fields are replaced on every GetProfileDetails call and are not read anywhere else in
     * this class.
     */
    private ApiInterface apiInterface;
    private Retrofit retrofit;
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the same layout as ProfileFragment, so every id looked up below must exist in
        // that layout.
        setContentView(R.layout.fragment_profile);

        backicon = findViewById(R.id.backicon);
        edit = findViewById(R.id.edit);
        /*Circular Image View*/
        userImage = findViewById(R.id.user_image);
        /*Textviews*/
        usernameMain = findViewById(R.id.username_main);
        emailIdMain = findViewById(R.id.email_id_main);
        name = findViewById(R.id.name);
        city = findViewById(R.id.city);
        emailid = findViewById(R.id.emailid);
        state = findViewById(R.id.state);
        phonenumber = findViewById(R.id.phonenumber);
        /*Linear Layout*/
        logout = findViewById(R.id.logout);

        /*Share Preference*/
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        // Var.share is a static field that ProfileFragment also assigns. When no id was stored,
        // the default empty string is still sent to the server.
        userid = Var.share.getString("userid", "");

        // The request runs in the background, so the fields used by the edit listener are filled
        // only later.
        GetProfileDetails(userid);

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent update = new Intent(CustomerProfileActivity.this, RegisterActivity.class);
                update.putExtra("type", "edit");
                update.putExtra("name", namee);
                update.putExtra("mail", email);
                update.putExtra("mobile", mobile);
                update.putExtra("id", id);
                // State and city come from the TextViews, not from cached fields, so they carry
                // whatever text the views hold when the button is pressed.
                update.putExtra("state", state.getText().toString());
                update.putExtra("city", city.getText().toString());
                startActivity(update);
                // Finishing after the start removes this screen from the back stack, so leaving
                // RegisterActivity does not return here.
                finish();
            }
        });


    }

    /**
     * Shows a blocking spinner, builds a Retrofit client and posts the id. Every outcome (success,
     * non-1 status, exception or network failure) dismisses the spinner.
     */
    void GetProfileDetails(String user_id) {
        final KProgressHUD progressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading...")
                .setMaxProgress(100)
                .show();

        // A new Retrofit instance and HTTP client are built on each call.
        retrofit = new Retrofit.Builder().baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build()).build();

        apiInterface = retrofit.create(ApiInterface.class);
        Call<ProfileResponseModel> call = apiInterface.Profile(user_id);
        // On Android, Retrofit delivers these callbacks on the main thread, so the views can be
        // updated directly.
        call.enqueue(new Callback<ProfileResponseModel>() {
            @Override
            public void onResponse(Call<ProfileResponseModel> call, Response<ProfileResponseModel> response) {
                Gson gson = new Gson();
                // The body is turned back into JSON and parsed again. The string is kept so it can
                // be logged when the status is not 1. A null body leads to an exception that the
                // catch below handles.
                String getrespones = gson.toJson(response.body());
                ProfileResponseModel responseModel = gson.fromJson(getrespones, ProfileResponseModel.class);
                try {
                    // Only status 1 fills the screen; any other status just logs the JSON.
                    if (responseModel.getStatus() == 1) {
                        namee = responseModel.getData().getName();
                        mobile = responseModel.getData().getMobile();
                        email = responseModel.getData().getEmail();
                        id = responseModel.getData().getId();
                        String state1 = responseModel.getData().getState();
                        String city1 = responseModel.getData().getCity();

                        city.setText(city1);
                        profileimg = responseModel.getData().getProfile();
                        usernameMain.setText(namee);
                        emailIdMain.setText(email);
                        emailid.setText(email);
                        name.setText(namee);
                        phonenumber.setText(mobile);
                        state.setText(state1);
                        // The spinner is dismissed before the image starts loading, so the picture
                        // may appear after the text.
                        progressDialog.dismiss();

                        // The placeholder shows while loading and the error drawable replaces it
                        // if the load fails.
                        Glide.with(CustomerProfileActivity.this)
                                .load(profileimg)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.avator)
                                        .error(R.drawable.avator))
                                .into(userImage);

                    } else {
                        Log.e("responseModel", getrespones);
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    // Missing data or a null model lands here; the message is logged and the
                    // spinner is dismissed.
                    Log.e("responseModel", ""+e.getMessage());
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<ProfileResponseModel> call, Throwable t) {
                // Called on network or conversion failure; nothing on screen changes except the
                // spinner closing.
                Log.e("responseModel", ""+t.getMessage());
                progressDialog.dismiss();
            }
        });
    }
}
