/*
 * Runs the customer home screen: a toolbar with a drawer menu and search box, a three-tab bottom
 * bar, and a container that holds either the home or the cart fragment. Tab and drawer choices
 * swap fragments into the container or start other activities, and the drawer's logout item clears
 * the stored login flag after a confirmation dialog. Submitting a search hides the container,
 * fetches matching products over Retrofit and, through LoadUI, shows them in a two-column grid in
 * searchlist; choosing home or cart brings the container back and hides that grid. Back must be
 * pressed twice within two seconds to leave.
 */
package rennovo.tms.Navigation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.google.android.material.navigation.NavigationView;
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
import rennovo.tms.Home.CartFragment;
import rennovo.tms.Home.HomeFragment;
import rennovo.tms.Login.LoginActivity;
import rennovo.tms.Model.ProductModel;
import rennovo.tms.Orders.OrderListActivity;
import rennovo.tms.Profile.CustomerProfileActivity;
import rennovo.tms.R;
import rennovo.tms.ResponseModel.ProductListResponseModel;
import rennovo.tms.Retrofit.ApiInterface;
import rennovo.tms.Retrofit.HTTPInterceptor;
import rennovo.tms.Utils.CustomTypefaceSpan;
import rennovo.tms.Utils.Var;

public class NavigationActivity extends AppCompatActivity {


    private Toolbar toolbar;
    private NavigationView nvDrawer;
    private ActionBarDrawerToggle mDrawerToggle;
    private TextView mTitle;
    private DrawerLayout mDrawer;
    private DrawerLayout.DrawerListener drawerToggle;
    private FragmentTransaction transaction;
    private AHBottomNavigation bottomNavigation;
    private AHBottomNavigationItem item1, item2, item3;
    /**
     * Set by the first back press and cleared by mRunnable two seconds later; only a back press
     * while it is true reaches the default back handling.
     */
    private boolean doubleBackToExitPressedOnce;
    /**
     * Created along with the activity object, so it posts to the main thread; onBackPressed uses
     * it to schedule mRunnable.
     */
    private Handler mHandler = new Handler();
    private FrameLayout container;
    private SearchView searchView;
    /**
     * Replaced with a fresh list on each successful search and read by LoadUI when it builds the
     * adapter.
     */
    private ArrayList<ProductModel> productModels;
    private ProductAdapter adapter;
    private RecyclerView searchlist;
    private Retrofit retrofit;
    private ApiInterface apiInterface;

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            doubleBackToExitPressedOnce = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        mDrawer = findViewById(R.id.drawer_layout);
        searchlist = findViewById(R.id.searchlist);
        container = findViewById(R.id.container);
        toolbar = findViewById(R.id.toolbar);
        searchView = toolbar.findViewById(R.id.searchView);
        // A single space keeps the toolbar's built-in title blank.
        toolbar.setTitle(" ");
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        nvDrawer = findViewById(R.id.nvView);
        bottomNavigation = findViewById(R.id.bottom_navigation);

        // The order of addItem calls fixes the positions seen in onTabSelected: 0 home, 1 cart, 2
        // notifications.
        item1 = new AHBottomNavigationItem("Home", R.drawable.ic_home_white_24dp);
        item2 = new AHBottomNavigationItem("My Cart", R.drawable.ic_shopping_cart_white_24dp);
        item3 = new AHBottomNavigationItem("Notifications", R.drawable.ic_notifications_white_36dp);

        bottomNavigation.addItem(item1);
        bottomNavigation.addItem(item2);
        bottomNavigation.addItem(item3);
        bottomNavigation.setAccentColor(getResources().getColor(R.color.white));
        bottomNavigation.setDefaultBackgroundColor(Color.parseColor("#013aa5"));
        bottomNavigation.setInactiveColor(Color.parseColor("#DCDCDC"));
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        // Marks the home tab as selected to match the HomeFragment placed in the container further
        // down.
        bottomNavigation.setCurrentItem(0);

        // The SearchView's inner text field has no public id constant, so its platform id is
        // looked up by resource name to reach the EditText and color its hint and text white.
        int searchSrcTextId = this.searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        EditText searchEditText = this.searchView.findViewById(searchSrcTextId);
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));
        searchEditText.setTextColor(Color.WHITE);

        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Both handled tabs bring the container back and hide the search grid before
                // swapping the fragment; position 2 matches no case, so the container is
                // unchanged, yet true is still returned.
                switch (position) {
                    case 0: {
                        container.setVisibility(View.VISIBLE);
                        searchlist.setVisibility(View.GONE);
                        transaction = getSupportFragmentManager().beginTransaction();
                        transaction.detach(new HomeFragment()).attach(new HomeFragment());
                        transaction.replace(R.id.container, new HomeFragment()).commit();
                    }
                    break;
                    case 1: {
                        container.setVisibility(View.VISIBLE);
                        searchlist.setVisibility(View.GONE);
                        transaction = getSupportFragmentManager().beginTransaction();
                        transaction.detach(new CartFragment()).attach(new CartFragment());
                        transaction.replace(R.id.container, new CartFragment()).commit();
                    }
                    break;
                }
                return true;
            }
        });

        setupDrawerContent(nvDrawer);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran on the line
        // before; called earlier it would return null.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toggle links the toolbar's navigation icon to the drawer; registering it as a drawer
        // listener lets it follow the drawer as it opens and closes.
        drawerToggle = setupDrawerToggle();
        mDrawer.addDrawerListener(drawerToggle);
        // Inflated with nvDrawer as parent only for layout parameters, since attachToRoot is
        // false, then added to the drawer as its header.
        ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.nav_header_customer, nvDrawer, false);
        ImageView close = viewGroup.findViewById(R.id.close);
        nvDrawer.addHeaderView(viewGroup);
        // Puts a HomeFragment in the container at startup, matching the home tab selected above.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.detach(new HomeFragment()).attach(new HomeFragment());
        transaction.replace(R.id.container, new HomeFragment()).commit();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Hides the fragment container so the results grid filled by Searchproduct can
                // take its place; the query is read from the view and matches s.
                container.setVisibility(View.GONE);
                Searchproduct(searchView.getQuery().toString());
                // Returning false leaves the SearchView to its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing alone starts no search; results load only on submit.
                return false;
            }
        });


    }

    /**
     * Keeps the toggle in mDrawerToggle as well as returning it; onCreate stores the returned
     * value in drawerToggle.
     */
    private ActionBarDrawerToggle setupDrawerToggle() {
        mDrawerToggle =
                new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        return mDrawerToggle;
    }

    private void setupDrawerContent(NavigationView navigationView) {
        Menu m = navigationView.getMenu();
        Typeface fontStyle = Typeface.createFromAsset(getAssets(), "fonts/Madeleina_Sans.otf");
        // Each top-level menu title is rebuilt as a SpannableString with a CustomTypefaceSpan over
        // its whole length, so the asset font shows on every item; items inside submenus are not
        // visited by this loop.
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            SpannableString mNewTitle = new SpannableString(mi.getTitle());
            mNewTitle.setSpan(new CustomTypefaceSpan("", fontStyle), 0, mNewTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mi.setTitle(mNewTitle);
        }

        // Every drawer selection goes through selectDrawerItem and is reported as handled.
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                        selectDrawerItem(menuItem);
                        return true;
                    }
                });
    }

    /**
     * Cart swaps into the container, my orders and profile open their own activities, and logout
     * asks for confirmation; items without a case only close the drawer.
     */
    public void selectDrawerItem(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.cart: {
                container.setVisibility(View.VISIBLE);
                searchlist.setVisibility(View.GONE);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.detach(new CartFragment()).attach(new CartFragment());
                transaction.replace(R.id.container, new CartFragment()).commit();

            }
            break;
            case R.id.myorder: {
                Intent intent = new Intent(this, OrderListActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.profile: {

                Intent intent = new Intent(this, CustomerProfileActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.logout: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Logout");
                builder.setMessage("Are you sure you want to logout?");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Writes the login flag as "0" through the shared Var editor;
                                // commit writes synchronously, so the value is stored before
                                // LoginActivity starts.
                                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                Var.editor = Var.share.edit();
                                Var.editor.putString("login", "0");
                                Var.editor.commit();
                                Intent intent = new Intent(NavigationActivity.this, LoginActivity.class);
                                startActivity(intent);
                                // finish removes this screen, so back from the login screen does
                                // not return here.
                                finish();
                                dialog.cancel();
                            }
                        });

                builder.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Dismisses the dialog and leaves the stored login state as it
                                // was.
                                dialog.cancel();
                            }
                        });

                AlertDialog alert11 = builder.create();
                alert11.show();

            }


        }
        // Runs for every item, logout included, so the drawer closes while the confirmation dialog
        // is still showing.
        mDrawer.closeDrawers();
    }

    /**
     * Shows a spinner, sends the query to the Search call and fills productModels from the reply;
     * every path through the callback dismisses the spinner.
     */
    void Searchproduct(String q) {
        final KProgressHUD kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Loading...")
                .setMaxProgress(100)
                .show();

        // A new Retrofit client with the logging interceptor is built on each search, and Gson
        // maps the replies to model classes.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.example/tms_cms/api/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HTTPInterceptor.logInterceptor().build())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);
        Call<ProductListResponseModel> call = apiInterface.Search(q, "0", "100");
        call.enqueue(new Callback<ProductListResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<ProductListResponseModel> call, @NonNull Response<ProductListResponseModel> response) {
                // The body is turned back into JSON and parsed again into a new
                // ProductListResponseModel; a null body gives a null model, and getStatus then
                // throws into the catch below.
                Gson gson = new Gson();
                String json = gson.toJson(response.body());
                ProductListResponseModel model = gson.fromJson(json, ProductListResponseModel.class);

                try {
                    // Only status 1 shows results; any other status just dismisses the spinner and
                    // leaves the grid's visibility as it was.
                    if (model.getStatus() == 1) {
                        searchlist.setVisibility(View.VISIBLE);
                        productModels = new ArrayList<>();
                        for (int i = 0; i < model.getData().size(); i++) {
                            String p_id = model.getData().get(i).getId();
                            String p_name = model.getData().get(i).getName();
                            String p_description = model.getData().get(i).getDescription();
                            List<ProductListResponseModel.DataBean.SizeBean> size_details = model.getData().get(i).getSize();
                            // Products with no sizes are skipped because price, offer price and
                            // discount all come from the first size; e.g. of three products where
                            // the second has an empty size list, only the first and third reach
                            // the grid.
                            if (size_details.isEmpty()) continue;
                            List<ProductListResponseModel.DataBean.ImagesBean> p_images = model.getData().get(i).getImages();
                            String p_price = model.getData().get(i).getSize().get(0).getMrp();

                            // Each ProductModel keeps the full size and image lists alongside the
                            // first size's MRP, offer price and discount.
                            productModels.add(new ProductModel(p_id, p_name, p_description, "1", p_price, size_details.get(0).getOfferprice(), size_details.get(0).getDiscount(), p_images, size_details));

                        }


                        // Called after the loop so the adapter is built from the finished list.
                        LoadUI();


                        kProgressHUD.dismiss();

                    } else {
                        kProgressHUD.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply, such as a null data list, is logged
                    // under the tag responseModel and the spinner closed, so the screen is not
                    // left blocked.
                    Log.e("responseModel", ""+e.getMessage());
                    kProgressHUD.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProductListResponseModel> call, @NonNull Throwable t) {
                // Network or conversion failures are logged under the same tag and the spinner is
                // dismissed.
                Log.e("responseModel", ""+t.getMessage());
                kProgressHUD.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A second press within the window falls through to the default back handling.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        // Example: a press at 0 ms sets the flag and schedules mRunnable at 2000 ms; a press at
        // 1500 ms exits, while a press at 2500 ms finds the flag cleared and starts a new
        // two-second window.
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        mHandler.postDelayed(mRunnable, 2000);
    }

    /**
     * Builds a new adapter from productModels on the UI thread and lays the results out in two
     * columns; a new adapter and layout manager are made on each search.
     */
    void LoadUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter = new ProductAdapter(NavigationActivity.this, productModels);
                searchlist.setLayoutManager(new GridLayoutManager(NavigationActivity.this, 2));
                searchlist.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }


        });
    }
}
