/*
 * Shows the same profile layout as CustomerProfileActivity, but as a fragment inside a host
 * activity. onCreateView inflates the layout. onViewCreated binds the views, applies the custom
 * fonts, reads the stored user id, wires the edit button and then starts the request.
 * GetProfileDetails posts the id, and its callback fills the cached String fields, the TextViews
 * and the picture. The edit button forwards those cached values to RegisterActivity in edit mode
 * but leaves the fragment in place. It depends throughout on getActivity() returning the host,
 * which holds only while the fragment is attached.
 */
package rennovo.tms.Profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import rennovo.tms.Utils.ChangeFont;
import rennovo.tms.Utils.Var;

public class ProfileFragment extends Fragment {

    private ImageView backicon, edit;
    private CircularImageView userImage;
    private TextView usernameMain, emailIdMain, name, address, city, state, emailid, phonenumber;
    private LinearLayout logout;
    /**
     * Filled only by a successful response; the edit button sends null for each of them if pressed
     * earlier.
     */
    private String namee, mobile, email, id, profileimg;
    private ApiInterface apiInterface;
    /**
     * Both are replaced on each GetProfileDetails call.
     */
    private Retrofit retrofit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the view to the container instead of the
        // inflater doing it.
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        backicon = view.findViewById(R.id.backicon);
        edit = view.findViewById(R.id.edit);
        /*Circular Image View*/
        userImage = view.findViewById(R.id.user_image);
        /*Textviews*/
        usernameMain = view.findViewById(R.id.username_main);
        emailIdMain = view.findViewById(R.id.email_id_main);
        name = view.findViewById(R.id.name);
        city = view.findViewById(R.id.city);
        state = view.findViewById(R.id.state);
        emailid = view.findViewById(R.id.emailid);
        phonenumber = view.findViewById(R.id.phonenumber);
        /*Linear Layout*/
        logout = view.findViewById(R.id.logout);

        ChangeFont changeFont = new ChangeFont();
        // Fonts are changed from the activity's root decor view, not just this fragment's view, so
        // all text in the host window is affected.
        changeFont.overrideFonts(getActivity(), getActivity().getWindow().getDecorView().getRootView(), 1);

        /*Share Preference*/
        Var.share = getActivity().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // When no id is stored, the empty default is sent unchanged.
        String userid = Var.share.getString("userid", "");

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent update = new Intent(getActivity(), RegisterActivity.class);
                update.putExtra("type", "edit");
                update.putExtra("name", namee);
                update.putExtra("mail", email);
                update.putExtra("mobile", mobile);
                update.putExtra("id", id);
                // State and city are taken from the views' current text, so they reflect the last
                // displayed response or the layout's initial text.
                update.putExtra("state", state.getText().toString());
                update.putExtra("city", city.getText().toString());
                // Unlike the activity version, the host is not finished, so returning from
                // RegisterActivity shows this fragment again with its old data.
                startActivity(update);
            }
        });

        // Called after the listener is set, so the button works before the response arrives, but
        // with unfilled fields.
        GetProfileDetails(userid);
    }

    /**
     * Runs one asynchronous profile request. Each outcome (success, non-1 status, exception or
     * network failure) dismisses the spinner created here.
     */
    void GetProfileDetails(String user_id) {
        // The spinner is built on the host activity, so this method must only run while the
        // fragment is attached.
        final KProgressHUD progressDialog = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading...")
                .setMaxProgress(100)
                .show();

        // Each call builds a fresh Retrofit instance and logging client.
        retrofit = new Retrofit.Builder().baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build()).build();

        apiInterface = retrofit.create(ApiInterface.class);
        Call<ProfileResponseModel> call = apiInterface.Profile(user_id);
        call.enqueue(new Callback<ProfileResponseModel>() {
            @Override
            public void onResponse(Call<ProfileResponseModel> call, Response<ProfileResponseModel> response) {
                Gson gson = new Gson();
                // The round trip through JSON gives a string to log when the status is not 1. If
                // the body is null, the parse yields no model and the try block throws.
                String getrespones = gson.toJson(response.body());
                ProfileResponseModel responseModel = gson.fromJson(getrespones, ProfileResponseModel.class);
                try {
                    // Status 1 is the only value that updates the screen.
                    if (responseModel.getStatus() == 1) {
                        namee = responseModel.getData().getName();
                        mobile = responseModel.getData().getMobile();
                        email = responseModel.getData().getEmail();
                        id = responseModel.getData().getId();
                        String city1 = responseModel.getData().getCity();
                        String state1 = responseModel.getData().getState();

                        city.setText(city1);
                        profileimg = responseModel.getData().getProfile();
                        usernameMain.setText(namee);
                        emailIdMain.setText(email);
                        emailid.setText(email);
                        name.setText(namee);
                        phonenumber.setText(mobile);
                        state.setText(state1);
                        // Dismissed before the image load starts, so the text shows first.
                        progressDialog.dismiss();

                        // Glide is bound to the host activity's lifecycle, so the load ends with
                        // the activity rather than with the fragment.
                        Glide.with(getActivity())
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
                    // Any exception while reading the model (null data, null model) is logged here
                    // instead of crashing.
                    Log.e("responseModel", ""+e.getMessage());
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<ProfileResponseModel> call, Throwable t) {
                // Network or conversion failures keep the previous view contents; only the spinner
                // closes.
                Log.e("responseModel", ""+t.getMessage());
                progressDialog.dismiss();
            }
        });
    }

}
