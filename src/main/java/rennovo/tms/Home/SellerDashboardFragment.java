/*
 * Shows a seller's orders in pages, with running counts of pending and confirmed orders. Each
 * resume resets paging to offset 0 with a limit of 30, clears the list and counters, and loads the
 * first page. Reaching the bottom of the list loads the next page from the offset the server
 * returned last. The loading flag is set before each request and cleared when it answers or fails,
 * so scroll events cannot start a second request while one is pending. Each page is appended to
 * orderModels, and the whole list is rebound after every load.
 */
package rennovo.tms.Home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rennovo.tms.Adapter.SellerOrderAdapter;
import rennovo.tms.Model.SellerOrderModel;
import rennovo.tms.R;
import rennovo.tms.ResponseModel.SellerOrderResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;
import rennovo.tms.Utils.Var;

public class SellerDashboardFragment extends Fragment {

    /**
     * Paging values kept as strings because they go as-is to SellerOrders. offset is replaced by
     * the server's value after each successful page.
     */
    private String userid,offset,limit;
    private ArrayList<SellerOrderModel> orderModels;
    private TextView orderconfirm,pendingorder,placeholdertv;
    private RecyclerView orderlist;
    private Retrofit retrofit;
    private ApiInterface apiInterface;
    private SellerOrderAdapter adapter;
    /**
     * These counts accumulate across pages and are reset only in onResume, so the totals cover
     * every page loaded since then.
     */
    int confirmorder_count = 0, pendingsorders_count = 0;
    /**
     * True from just before a request is enqueued until its callback runs.
     */
    private boolean loading;

    public SellerDashboardFragment() {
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
        return inflater.inflate(R.layout.fragment_seller_dashboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        orderconfirm = view.findViewById(R.id.orderconfirm);
        pendingorder = view.findViewById(R.id.pendingorder);
        placeholdertv = view.findViewById(R.id.placeholdertv);
        orderlist = view.findViewById(R.id.orderlist);

        orderlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list can't move further down, so this
                // fires at the bottom when no request is pending. After a response whose status
                // isn't 1, offset is unchanged, so the next bottom scroll resends the same page.
                if (!recyclerView.canScrollVertically(1) && !loading) {

                    Log.e("offset",offset);
                    //scrolled to Bottom of list
                    OrderDetail(userid);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("resume", "onResume");
        // Reset on every resume, so coming back to this screen reloads from the first page instead
        // of appending to the old list.
        offset = "0";
        limit = "30";
        Var.share = getActivity().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // A missing user id becomes an empty string, which is still sent to SellerOrders.
        userid = Var.share.getString("userid", "");
        confirmorder_count = 0;pendingsorders_count = 0;
        orderModels = new ArrayList<>();
        Log.e("offset","Intial");
        OrderDetail(userid);
    }

    /**
     * Shows a spinning overlay and requests one page of orders for userid, using the current
     * offset and limit fields. Successful pages are appended to the list and counters, and every
     * outcome dismisses the overlay.
     */
    void OrderDetail(String userid) {

        KProgressHUD hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading...")
                .setMaxProgress(100)
                .show();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();

        // Snapshot of the offset being sent, kept only so the log can show the old and new offsets
        // together.
        String offsettemp = offset;
        // Set before enqueueing so the scroll listener ignores the bottom until this call
        // completes.
        loading = true;

        apiInterface = retrofit.create(ApiInterface.class);
        Call<SellerOrderResponseModel> call = apiInterface.SellerOrders(userid,offset,limit);
        call.enqueue(new Callback<SellerOrderResponseModel>() {
            @Override
            public void onResponse(Call<SellerOrderResponseModel> call, Response<SellerOrderResponseModel> response) {
                Gson gson = new Gson();
                String responsestring = gson.toJson(response.body());
                SellerOrderResponseModel model = gson.fromJson(responsestring, SellerOrderResponseModel.class);
                // Cleared before parsing, so a null body or an exception below still leaves paging
                // free to retry on the next scroll.
                loading = false;

                try {
                    if (model.getStatus() == 1) {
                        Log.e("responseModelsize",""+model.getData().size());
                        // The next page starts where the server says, not at offset plus limit.
                        // For example, sending 0 and receiving 30 makes the next scroll request
                        // from 30.
                        offset = String.valueOf(model.getOffset());
                        Log.e("offset",offsettemp+" - "+offset);
                        String p_purchaseorder, p_itemname, p_addressfirstname, p_addresslastname,
                                p_address, p_order_status, p_category, p_description,
                                p_landmark, p_addressemail, p_addressmobile,
                                p_pdtid,p_pur_amount,p_qty,p_createdate,p_processing, p_delivery;
                        String p_p_canceled,p_icon,p_odate,p_psize;
                        for (int i = 0; i < model.getData().size(); i++) {
                            p_purchaseorder = model.getData().get(i).getPurchaseorder();
                            p_itemname = model.getData().get(i).getItemname();
                            p_addressfirstname = model.getData().get(i).getAddressfirstname();
                            p_addresslastname = model.getData().get(i).getAddresslastname();
                            p_address = model.getData().get(i).getAddress();
                            p_order_status = model.getData().get(i).getP_order_status();
                            p_category = model.getData().get(i).getCategory();
                            p_description = model.getData().get(i).getDescription();
                            p_landmark = model.getData().get(i).getLandmark();
                            p_addressemail = model.getData().get(i).getAddressemail();
                            p_addressmobile = model.getData().get(i).getAddressmobile();
                            p_pdtid = model.getData().get(i).getPdtid();
                            p_pur_amount = model.getData().get(i).getPur_amount();
                            p_qty = model.getData().get(i).getQty();
                            p_createdate = model.getData().get(i).getCreatedate();
                            p_processing = model.getData().get(i).getP_processing();
                            p_delivery = model.getData().get(i).getP_delivery();
                            p_p_canceled = model.getData().get(i).getP_canceled();
                            p_icon = model.getData().get(i).getImage();

                            p_odate = model.getData().get(i).getOrder_date();
                            p_psize = model.getData().get(i).getPdtsize();

                            // A null or empty status counts as pending, and any other value as
                            // confirmed. For example, statuses "", null and "1" add 2 pending and
                            // 1 confirmed.
                            if(TextUtils.isEmpty(p_order_status)){//Pending
                                pendingsorders_count++;
                            } else {//Confirmed
                                confirmorder_count++;
                            }

                            // Appended to the list kept since onResume, so later pages extend it
                            // rather than replace it.
                            orderModels.add(new SellerOrderModel(p_purchaseorder,p_itemname,p_addressfirstname,p_addresslastname,p_address,p_order_status,p_category,p_description,p_landmark,p_addressemail,p_addressmobile,p_pdtid,p_pur_amount,p_qty,p_createdate,p_processing,p_delivery,p_p_canceled,p_icon,p_odate,p_psize));
                        }
                        orderconfirm.setText(""+confirmorder_count);
                        pendingorder.setText(""+pendingsorders_count);
                        // Hides the placeholder once any successful page arrives, even one with no
                        // orders.
                        placeholdertv.setVisibility(View.GONE);
                        LoadListUI(); hud.dismiss();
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
            public void onFailure(Call<SellerOrderResponseModel> call, Throwable t) {
                loading = false;
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }

    /**
     * On the UI thread, rebuilds the adapter over the full accumulated list in one column. It then
     * scrolls to the row whose index equals the server's offset, such as 30 after a first page,
     * rather than leaving the new adapter at the top.
     */
    void LoadListUI() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears the RecyclerView's current child views before the new adapter and layout
                // manager are attached.
                orderlist.removeAllViewsInLayout();
                adapter = new SellerOrderAdapter(getActivity(),orderModels);
                GridLayoutManager mNoOfColumns = new GridLayoutManager(getActivity(), 1);
                orderlist.setLayoutManager(mNoOfColumns);
                orderlist.setItemAnimator(new DefaultItemAnimator());
                orderlist.setAdapter(adapter);
                orderlist.scrollToPosition(Integer.parseInt(offset));
            }
        });
    }
}
