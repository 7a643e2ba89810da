/*
 * Shows the signed-in user's cart. Once the view exists, it reads the stored user id and requests
 * the cart list. Each returned entry becomes a MyCartModel, the prices are summed into totalprice,
 * and the rows appear in a single-column list. The buy button passes that total to
 * AddressListActivity, so it carries whatever the last successful load computed, or 0 if no load
 * has finished yet.
 */
package rennovo.tms.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rennovo.tms.Adapter.MyCartAdapter;
import rennovo.tms.Address.AddressListActivity;
import rennovo.tms.Model.MyCartModel;
import rennovo.tms.R;
import rennovo.tms.ResponseModel.CartListResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;
import rennovo.tms.Utils.ChangeFont;
import rennovo.tms.Utils.Var;

public class CartFragment extends Fragment {

    private RecyclerView cart_list;
    /**
     * Rebuilt from scratch on each successful load and handed to a new adapter in LoadListUI.
     */
    private ArrayList<MyCartModel> myCartModel;
    private Retrofit retrofit;
    private ApiInterface apiInterface;
    private MyCartAdapter adapter;
    private TextView totalamount,buynow;
    /**
     * Sum of the loaded rows' price strings, parsed as ints. It is reset to 0 at the start of each
     * successful load and sent as the amount extra by the buy button.
     */
    private int totalprice;

    public CartFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        cart_list = view.findViewById(R.id.cart_list);
        totalamount = view.findViewById(R.id.totalamount);
        buynow = view.findViewById(R.id.buynow);

        // Applies the font override from the activity window's root view, so it reaches views
        // beyond this fragment's own layout.
        new ChangeFont().overrideFonts(getActivity(), getActivity().getWindow().getDecorView().getRootView(), 1);
        // Stores the preferences in the shared Var.share field. A missing user id yields an empty
        // string, which is still sent as the cart request's user id.
        Var.share = getActivity().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        GetCartList(Var.share.getString("userid", ""));


        buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),AddressListActivity.class);
                intent.putExtra("type","cart");
                // The total is sent as a string, so 200 becomes "200". Tapping before the cart has
                // loaded sends "0".
                intent.putExtra("amount",""+totalprice);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a spinning progress overlay, builds a Retrofit client for the user API and enqueues
     * the cart request asynchronously. Every path through the callback dismisses the overlay, and
     * only a status of 1 fills the list and total.
     */
    void GetCartList(String userid) {
        KProgressHUD hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading...")
                .setMaxProgress(100)
                .show();

        // A fresh Retrofit client is built on every call and kept in the field, replacing any
        // earlier one.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);

        Call<CartListResponseModel> call = apiInterface.CartList(userid);
        call.enqueue(new Callback<CartListResponseModel>() {
            @Override
            public void onResponse(Call<CartListResponseModel> call, Response<CartListResponseModel> response) {
                Gson gson = new Gson();
                // The body is round-tripped through JSON. A null body serializes to "null" and
                // parses back to null, so model.getStatus() below throws inside the try and the
                // overlay is just dismissed.
                String responsestring = gson.toJson(response.body());
                CartListResponseModel model = gson.fromJson(responsestring, CartListResponseModel.class);

                try {
                    if (model.getStatus() == 1) {
                        myCartModel = new ArrayList<>();
                        String temp_cartid,temp_item_id,temp_pdtname,temp_size_id,temp_size,temp_qty,temp_price,temp_images;
                        List<CartListResponseModel.DataBean.SizelistBean> temp_sizelist;
                        // Reset before summing so a repeated load does not add onto the previous
                        // total.
                        totalprice = 0;
                        for (int i = 0; i < model.getData().size(); i++) {
                            temp_cartid = model.getData().get(i).getCartid();
                            temp_item_id = model.getData().get(i).getItem_id();
                            temp_pdtname = model.getData().get(i).getPdtname();
                            temp_size_id = model.getData().get(i).getSize_id();
                            temp_size = model.getData().get(i).getSize();
                            temp_qty = model.getData().get(i).getQty();
                            temp_price = model.getData().get(i).getPrice();
                            // Adds each row's price as an int, so prices "120" and "80" give 200.
                            // A price that is not a whole number, such as "12.50", throws
                            // NumberFormatException. The catch below then handles it, and neither
                            // the list nor the total is updated for that load.
                            totalprice = (Integer.parseInt(temp_price) + totalprice);
                            // Uses the first image's URL for the row, or an empty string when the
                            // row has no images.
                            temp_images = model.getData().get(i).getImages().isEmpty() ? "" : model.getData().get(i).getImages().get(0).getImage();
                            temp_sizelist = model.getData().get(i).getSizelist();
                            myCartModel.add(new MyCartModel(temp_cartid,temp_item_id,temp_pdtname,temp_size_id,temp_size,temp_qty,temp_price,temp_images,temp_sizelist));
                        }
                        // The total text is set before the list is built, so it appears even
                        // though LoadListUI only posts its work.
                        totalamount.setText("Total Amount : "+totalprice);
                        LoadListUI();
                        hud.dismiss();
                    } else {
                        Log.e("responseModel", responsestring);
                        hud.dismiss();
                    }
                } catch (Exception ex) {
                    Log.e("responseModel", ""+ex.getMessage());
                    hud.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CartListResponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }

    /**
     * Replaces the adapter with a new one over the current myCartModel, laid out as one column.
     * runOnUiThread keeps the RecyclerView changes on the main thread. getActivity() must still
     * return the host, so the fragment has to be attached when the response arrives.
     */
    void LoadListUI() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter = new MyCartAdapter(getActivity(),myCartModel);
                GridLayoutManager mNoOfColumns = new GridLayoutManager(getActivity(), 1);
                cart_list.setLayoutManager(mNoOfColumns);
                cart_list.setItemAnimator(new DefaultItemAnimator());
                cart_list.setAdapter(adapter);
            }
        });
    }
}
