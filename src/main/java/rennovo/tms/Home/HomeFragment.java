/*
 * Builds the storefront screen. When the view is ready, it starts two independent requests: one
 * for banner images fed to the image slider and one for products shown in a two-column grid. Each
 * request shows its own progress overlay and dismisses it on every outcome, so both overlays can
 * be on screen at once. Both methods write to the same retrofit and apiInterface fields, so the
 * later call replaces the other's client, while each callback uses only its own Call. Products are
 * flattened into ProductModel rows priced from their first size entry.
 */
package rennovo.tms.Home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rennovo.tms.Adapter.ProductAdapter;
import rennovo.tms.Model.ProductModel;
import rennovo.tms.R;
import rennovo.tms.ResponseModel.BannerResponseModel;
import rennovo.tms.ResponseModel.ProductListResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;
import rennovo.tms.Utils.ChangeFont;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends Fragment {

    private RecyclerView productlist;
    /**
     * Filled from scratch in GetProduct's callback before LoadUI reads it; it stays null until the
     * first successful product load.
     */
    private ArrayList<ProductModel> productModels;
    private Retrofit retrofit;
    private ApiInterface apiInterface;
    private ProductAdapter adapter;
    private ImageSlider bannerimage;


    public HomeFragment() {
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
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        productlist = view.findViewById(R.id.productlist);
        bannerimage = view.findViewById(R.id.bannerimage);
        // Applies the font override from the activity window's root view, not only this fragment's
        // layout.
        new ChangeFont().overrideFonts(getActivity(), getActivity().getWindow().getDecorView().getRootView(), 1);

            // Banners and products are requested back to back without waiting, so their responses
            // can arrive in either order. Neither depends on the other.
            Banners();
        GetProduct();
    }

    /**
     * Requests banner images and gives their strings to the slider, with every slide scaled
     * CENTER_INSIDE. This overlay uses the annular style and its own label, separate from the
     * product overlay.
     */
    void Banners() {
        KProgressHUD hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel("Loading Banners")
                .setMaxProgress(100)
                .show();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);

        Call<BannerResponseModel> call = apiInterface.BannerAPI();
        call.enqueue(new Callback<BannerResponseModel>() {
            @Override
            public void onResponse(Call<BannerResponseModel> call, Response<BannerResponseModel> response) {
                Gson gson = new Gson();
                // A null body serializes to "null" and parses back to null, so getStatus() below
                // throws. The catch then logs it and dismisses the overlay.
                String responsestring = gson.toJson(response.body());
                BannerResponseModel model = gson.fromJson(responsestring, BannerResponseModel.class);

                try {
                    if (model.getStatus() == 1) {
                        List<SlideModel> slideModels=new ArrayList<>();
                        for (int i = 0; i <model.getData().size() ; i++) {
                            // Each banner's image string is used directly as the slide source, in
                            // the order the server returned them.
                            String temp_images = model.getData().get(i).getImage();
                            slideModels.add(new SlideModel(temp_images, ScaleTypes.CENTER_INSIDE));

                        }
                        // Replaces the slider's whole list. An empty data list still calls this,
                        // with no slides.
                        bannerimage.setImageList(slideModels, ScaleTypes.CENTER_INSIDE);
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
            public void onFailure(Call<BannerResponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }

    /**
     * Requests the product list and converts it into ProductModel rows for the grid. Statuses
     * other than 1, exceptions and network failures are only logged, and each path dismisses the
     * spinning overlay.
     */
    void GetProduct() {
        KProgressHUD hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading...")
                .setMaxProgress(100)
                .show();

        // Builds a new client and overwrites the fields Banners may have just set; this call's own
        // request is unaffected because it uses the Call created below.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);

        Call<ProductListResponseModel> call = apiInterface.GetProductList();
        call.enqueue(new Callback<ProductListResponseModel>() {
            @Override
            public void onResponse(Call<ProductListResponseModel> call, Response<ProductListResponseModel> response) {
                Gson gson = new Gson();
                String responsestring = gson.toJson(response.body());
                ProductListResponseModel model = gson.fromJson(responsestring, ProductListResponseModel.class);

                try {
                    if (model.getStatus() == 1) {
                        // A new list is created on each successful load, so the grid shows only
                        // the latest response.
                        productModels = new ArrayList<>();
                        String temp_id, temp_name, temp_desc, temp_qty, temp_mrp, temp_price, temp_discount;
                        List<ProductListResponseModel.DataBean.ImagesBean> temp_images;
                        List<ProductListResponseModel.DataBean.SizeBean> temp_size;
                        for (int i = 0; i < model.getData().size(); i++) {
                            temp_id = model.getData().get(i).getId();
                            temp_name = model.getData().get(i).getName();
                            temp_desc = model.getData().get(i).getDescription();
                            temp_size = model.getData().get(i).getSize();
                            // Products with no size entries are skipped, because the price fields
                            // below read size index 0. For example, with three products where the
                            // second has an empty size list, only the first and third are added.
                            if (temp_size.isEmpty()) continue;
                            temp_images = model.getData().get(i).getImages();
                            // Every product starts with a quantity of "1".
                            temp_qty = "1";
                            // MRP, offer price and discount all come from the first size entry.
                            // The full size list is still passed to the model.
                            temp_mrp = model.getData().get(i).getSize().get(0).getMrp();
                            temp_price = model.getData().get(i).getSize().get(0).getOfferprice();
                            temp_discount = model.getData().get(i).getSize().get(0).getDiscount();
                            productModels.add(new ProductModel(temp_id, temp_name, temp_desc, temp_qty, temp_mrp, temp_price, temp_discount, temp_images, temp_size));
                        }
                        // Called only after the whole loop completes, so a getter that throws
                        // partway through leaves the grid unchanged.
                        LoadUI();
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
            public void onFailure(Call<ProductListResponseModel> call, Throwable t) {
                Log.e("responseModel", ""+t.getMessage());
                hud.dismiss();
            }
        });
    }

    /**
     * Builds a new adapter for the latest productModels in a two-column grid on the UI thread.
     * notifyDataSetChanged right after setAdapter requests a full rebind of that new adapter.
     */
    void LoadUI() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter = new ProductAdapter(getActivity(), productModels);
                GridLayoutManager mNoOfColumns = new GridLayoutManager(getActivity(), 2);
                productlist.setLayoutManager(mNoOfColumns);
                productlist.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
