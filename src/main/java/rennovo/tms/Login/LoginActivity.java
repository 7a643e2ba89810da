/*
 * Signs a user in with the username and password as typed and routes them by account type. On
 * status 1 it stores the first returned user record in the "PREF" shared preferences. It then
 * opens NavigationActivity for usertype "1" or SellerDashBoardActivity for "2", closing this
 * screen. The register button opens RegisterActivity with a "type" extra of "register" and closes
 * this screen, while forget password opens ForgetPasswordActivity on top of it.
 */
package rennovo.tms.Login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rennovo.tms.Navigation.NavigationActivity;
import rennovo.tms.Navigation.SellerDashBoardActivity;
import rennovo.tms.R;
import rennovo.tms.ResponseModel.LoginResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;
import rennovo.tms.Utils.Var;

public class LoginActivity extends AppCompatActivity {
    private Button signin,register;
    private EditText username,password;
    private TextView forgetpassword;

    private ApiInterface apiInterface;
    private Retrofit retrofit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        signin = findViewById(R.id.signin);
        forgetpassword = findViewById(R.id.forgetpassword);

        register = findViewById(R.id.register);

        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String user = username.getText().toString();
                String pass = password.getText().toString();

                // No empty-field check happens here; blank values are sent as they are and the
                // server's reply decides the outcome.
                Login(user,pass);

            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
                intent.putExtra("type","register");
                startActivity(intent);
                finish();

            }
        });

        forgetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(LoginActivity.this,ForgetPasswordActivity.class);
            // Unlike register, finish() is not called here, so this screen is still there when
            // ForgetPasswordActivity closes.
            startActivity(intent);

            }
        });

    }

    void Login(String user,String pass){

        // The HUD stays up until a callback dismisses it, which every path below does.
        KProgressHUD hud = KProgressHUD.create(LoginActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Signing in...")
                .show();

        // Built anew on each sign-in attempt and stored in the fields.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop-backend.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();

        apiInterface = retrofit.create(ApiInterface.class);
        apiInterface.Login(user,pass).enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                Gson gson = new Gson();
                String responseBody = gson.toJson(response.body());
                // Round-trips the body through JSON; a null body yields a null model, whose
                // getStatus call throws into the catch, so no toast is shown in that case.
                LoginResponseModel responseModel = gson.fromJson(responseBody, LoginResponseModel.class);

                try {
                    if (responseModel.getStatus() == 1) {

                        // Only the first element of data is used; an empty list throws here,
                        // before anything is saved, and ends in the catch.
                        String usertype = responseModel.getData().get(0).getUsertype();

                        // Written through the static Var fields. commit() writes synchronously, so
                        // all these values are stored before either dashboard starts.
                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                        Var.editor = Var.share.edit();
                        Var.editor.putString("username", responseModel.getData().get(0).getFullName());
                        Var.editor.putString("userid", responseModel.getData().get(0).getId());
                        Var.editor.putString("login", "1");
                        Var.editor.putString("logintype", responseModel.getData().get(0).getUsertype());
                        Var.editor.putString("mobilenumber", responseModel.getData().get(0).getMobile());
                        Var.editor.putString("cityid", responseModel.getData().get(0).getCityid());
                        Var.editor.putString("cityname", responseModel.getData().get(0).getCity());
                        Var.editor.commit();


                        // A usertype other than "1" or "2" matches no case: the preferences are
                        // already saved and the toast still shows, but this screen stays open.
                        switch (usertype){
                            case "1" :

                                Intent intent = new Intent(LoginActivity.this, NavigationActivity.class);
                                startActivity(intent);
                                finish();

                                break;

                            case "2" :

                                Intent intent1 = new Intent(LoginActivity.this, SellerDashBoardActivity.class);
                                startActivity(intent1);
                                finish();

                                break;
                        }


                        // Runs for every status-1 reply, whether or not a case matched.
                        Toast.makeText(LoginActivity.this, responseModel.getMessage(), Toast.LENGTH_SHORT).show();

                        hud.dismiss();

                    } else {
                        Log.e("responseModel", responseBody);
                        // On a non-success status the server's message is shown; network failures
                        // reaching onFailure only log.
                        Toast.makeText(LoginActivity.this, responseModel.getMessage(), Toast.LENGTH_SHORT).show();
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    Log.e("responseModel", ""+e.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }
}
