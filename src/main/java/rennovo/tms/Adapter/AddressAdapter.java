/*
 * Binds AddressModel rows into a RecyclerView and checks the radio button of the row whose active
 * flag is "1". A tap on any other row reads the user id from the PREF preferences and passes it to
 * ActiveAddress, which sends the change to the server while a spinner covers the screen. On
 * success it posts an AddressActiveEventModel on the default EventBus. The adapter never edits its
 * own list or refreshes itself, so the radio buttons only move once something rebuilds the list.
 */
package rennovo.tms.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rennovo.tms.Model.AddressActiveEventModel;
import rennovo.tms.Model.AddressModel;
import rennovo.tms.R;
import rennovo.tms.ResponseModel.CartAddResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;
import rennovo.tms.Utils.Var;

/**
 * Address row with the active address checked; tapping another address makes it the active one
 * and tells AddressListActivity (EventBus) to reload the list.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {
    /**
     * Assigned by reference in the constructor, not copied. getItemCount reads its live size, so
     * the caller must notify the adapter after changing it.
     */
    private List<AddressModel> list;
    private Context context;
    /**
     * Rebuilt on every ActiveAddress call and kept only as the last instance.
     */
    private Retrofit retrofit;
    private ApiInterface apiInterface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RadioButton active;
        private TextView name, address, landmark, mobile;
        private LinearLayout layout;

        public MyViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            active = view.findViewById(R.id.active);
            name = view.findViewById(R.id.name);
            address = view.findViewById(R.id.address);
            landmark = view.findViewById(R.id.landmark);
            mobile = view.findViewById(R.id.mobile);
        }
    }

    public AddressAdapter(Context context, ArrayList<AddressModel> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_address, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final AddressModel model = list.get(position);

        holder.name.setText(model.getUsername());
        holder.address.setText(model.getAddress());
        holder.landmark.setText(model.getLandmark());
        holder.mobile.setText(model.getMobile());
        // getActive() must not return null, because equalsIgnoreCase is called on it. Any value
        // other than "1", for example "0", leaves the button unchecked.
        holder.active.setChecked(model.getActive().equalsIgnoreCase("1"));

        // A new listener is created on each bind and captures this bind's final model, so a
        // recycled row acts on the address it currently shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already active sends no request.
                if (!model.getActive().equalsIgnoreCase("1")) {
                    // Var.share is a static field that is reassigned here before it is read. A
                    // missing "userid" gives an empty string, and that empty string is still sent.
                    Var.share = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                    String user_id = Var.share.getString("userid", "");
                    ActiveAddress(user_id, model.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    //----------------------------------------------     Retrofit     ----------------------------------------------//

    void ActiveAddress(String user_id, final String addressid) {

        // Each branch of both callbacks below dismisses this HUD. Any new exit path has to dismiss
        // it too.
        final KProgressHUD hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...").show();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();

        apiInterface = retrofit.create(ApiInterface.class);
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the Toast and HUD
        // calls inside them run on the UI thread.
        apiInterface.ActiveAddress(user_id, addressid).enqueue(new Callback<CartAddResponseModel>() {
            @Override
            public void onResponse(Call<CartAddResponseModel> call, Response<CartAddResponseModel> response) {
                // The body is serialised to JSON and parsed again, and the JSON string is kept for
                // the error log. A null body becomes JSON "null" and parses to a null model, so
                // the getStatus() call throws inside the try and the catch only logs it.
                Gson gson = new Gson();
                String json = gson.toJson(response.body());
                CartAddResponseModel responseModel = gson.fromJson(json, CartAddResponseModel.class);
                try {
                    if (responseModel.getStatus() == 1) {
                        hud.dismiss();
                        // Posted only when the status is 1. It carries the chosen address id and
                        // true, and it is the only signal that leaves this adapter.
                        EventBus.getDefault().post(new AddressActiveEventModel(addressid, true));
                    } else {
                        Log.e("responseModel", json);
                        Toast.makeText(context, responseModel.getMessage(), Toast.LENGTH_SHORT).show();
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    Log.e("responseModel", ""+e.getMessage());
                    hud.dismiss();
                }
            }

            // A network or conversion failure is only logged; the user sees no message.
            @Override
            public void onFailure(Call<CartAddResponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }
}
