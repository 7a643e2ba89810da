/*
 * Runs the seller home screen: a toolbar with a custom title, a drawer menu and a three-tab bottom
 * bar above a container showing either the seller dashboard or the profile fragment. Bottom tabs
 * and drawer items replace the container's fragment, open the address list for a seller, or log
 * out after a confirmation that clears the stored login flag. Back must be pressed twice within
 * two seconds to leave. The drawer, logout and back handling follow the same steps as
 * NavigationActivity in this package.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.google.android.material.navigation.NavigationView;

import rennovo.tms.Address.AddressListActivity;
import rennovo.tms.Home.SellerDashboardFragment;
import rennovo.tms.Login.LoginActivity;
import rennovo.tms.Profile.ProfileFragment;
import rennovo.tms.R;
import rennovo.tms.Utils.CustomTypefaceSpan;
import rennovo.tms.Utils.Var;

public class SellerDashBoardActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private NavigationView nvDrawer;
    private ActionBarDrawerToggle mDrawerToggle;
    private TextView mTitle;
    private DrawerLayout mDrawer;
    private DrawerLayout.DrawerListener drawerToggle;
    private FragmentTransaction transaction;
    /**
     * True only between a first back press and mRunnable firing two seconds later.
     */
    private boolean doubleBackToExitPressedOnce;
    /**
     * Bound to the main thread; used only to delay mRunnable after a back press.
     */
    private Handler mHandler = new Handler();
    private AHBottomNavigation bottomNavigation;
    private AHBottomNavigationItem item1, item2, item3;

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            doubleBackToExitPressedOnce = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_dash_board);
        mDrawer = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        mTitle = toolbar.findViewById(R.id.toolbar_title);
        // The toolbar's own title is left blank so the toolbar_title TextView carries the visible
        // heading.
        toolbar.setTitle(" ");
        mTitle.setText("TMS - Seller Name");
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        nvDrawer = findViewById(R.id.nvView);
        bottomNavigation = findViewById(R.id.bottom_navigation);

        // The order of addItem calls sets the tab positions: 0 home, 1 profile, 2 notification.
        item1 = new AHBottomNavigationItem("Home", R.drawable.ic_home_white_24dp);
        item2 = new AHBottomNavigationItem("Profile", R.drawable.ic_supervisor_account_white_24dp);
        item3 = new AHBottomNavigationItem("Notification", R.drawable.ic_notifications_white_36dp);

        bottomNavigation.addItem(item1);
        bottomNavigation.addItem(item2);
        bottomNavigation.addItem(item3);
        bottomNavigation.setAccentColor(getResources().getColor(R.color.white));
        bottomNavigation.setDefaultBackgroundColor(Color.parseColor("#013aa5"));
        bottomNavigation.setInactiveColor(Color.parseColor("#DCDCDC"));
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setCurrentItem(0);

        setupDrawerContent(nvDrawer);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above; called before
        // setSupportActionBar it would return null.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Links the toolbar icon to the drawer; as a drawer listener it follows the drawer as it
        // opens and closes.
        drawerToggle = setupDrawerToggle();
        mDrawer.addDrawerListener(drawerToggle);
        // Uses the same header layout as the customer screen, inflated without attaching and then
        // added as the drawer header.
        ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.nav_header_customer, nvDrawer, false);
        ImageView close = viewGroup.findViewById(R.id.close);
        nvDrawer.addHeaderView(viewGroup);

        // The dashboard fragment fills the container at start, matching tab 0 selected above.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.detach(new SellerDashboardFragment()).attach(new SellerDashboardFragment());
        transaction.replace(R.id.container, new SellerDashboardFragment()).commit();

        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Tabs 0 and 1 replace the container's fragment; tab 2 has no case, so the
                // container is unchanged though true is still returned.
                switch (position) {
                    case 0: {

                        transaction = getSupportFragmentManager().beginTransaction();
                        transaction.detach(new SellerDashboardFragment()).attach(new SellerDashboardFragment());
                        transaction.replace(R.id.container, new SellerDashboardFragment()).commit();
                    }
                    break;
                    case 1: {
                        transaction = getSupportFragmentManager().beginTransaction();
                        transaction.detach(new ProfileFragment()).attach(new ProfileFragment());
                        transaction.replace(R.id.container, new ProfileFragment()).commit();
                    }
                    break;

                }
                return true;
            }
        });
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        mDrawerToggle =
                new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        return mDrawerToggle;
    }

    private void setupDrawerContent(NavigationView navigationView) {
        Menu m = navigationView.getMenu();
        // Applies the asset font to every top-level drawer title by spanning a CustomTypefaceSpan
        // over the whole title text.
        Typeface fontStyle = Typeface.createFromAsset(getAssets(), "fonts/Madeleina_Sans.otf");
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            SpannableString mNewTitle = new SpannableString(mi.getTitle());
            mNewTitle.setSpan(new CustomTypefaceSpan("", fontStyle), 0, mNewTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mi.setTitle(mNewTitle);
        }

        // Every drawer selection is routed to selectDrawerItem and reported as handled.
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
     * The address list opens with a "type" extra of "seller", profile shows in the container, and
     * logout asks first; items without a case only close the drawer.
     */
    public void selectDrawerItem(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.addaddress: {
                Intent intent = new Intent(SellerDashBoardActivity.this, AddressListActivity.class);
                intent.putExtra("type","seller");
                startActivity(intent);

            }
            break;
            case R.id.profile: {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.detach(new ProfileFragment()).attach(new ProfileFragment());
                transaction.replace(R.id.container, new ProfileFragment()).commit();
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

                                // Commits "0" under the login key in the PREF preferences
                                // synchronously, before the login screen starts; finish then drops
                                // this screen so back does not return to it.
                                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                Var.editor = Var.share.edit();
                                Var.editor.putString("login","0");
                                Var.editor.commit();
                                Intent intent = new Intent(SellerDashBoardActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                                dialog.cancel();
                            }
                        });

                builder.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Choosing No only closes the dialog; the stored login state is
                                // untouched.
                                dialog.cancel();
                            }
                        });

                AlertDialog alert11 = builder.create();
                alert11.show();

            }
            break;
        }
        // Closes the drawer after every choice, before any logout answer is given.
        mDrawer.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // A second press inside the two-second window reaches the default back handling; otherwise
        // the flag is set, a toast shown and mRunnable queued to clear the flag after 2000 ms.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        mHandler.postDelayed(mRunnable, 2000);
    }
}
