/*
 * Checks that a seller opening addresses from the dashboard drawer sees only their own saved
 * address, and that the list's button reads Done and closes the screen.
 */
package rennovo.tms.Navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import rennovo.tms.Address.AddressListActivity;
import rennovo.tms.R;
import rennovo.tms.ShopTestBase;

public class SellerDashBoardActivityTest extends ShopTestBase {

    @Test
    public void sellerSeesOwnAddressesAndDoneClosesThem() {
        signIn("ravi@shop.example", "ravi123");
        // Saves one address for user 2, the seller signed in above.
        api("addcustomerAddr", "userid", "2", "firstname", "Ravi", "lastname", "Traders", "email", "ravi@shop.example",
                "mobile", "9123456780", "address", "12 Anna Salai, Chennai", "landmark", "Near LIC Building",
                "stateid", "1", "state", "Tamil Nadu", "pincode", "600002", "city", "Chennai", "cityid", "1");

        SellerDashBoardActivity dashboard = Robolectric.buildActivity(SellerDashBoardActivity.class).setup().get();
        NavigationView nvView = dashboard.findViewById(R.id.nvView);
        // Calls the drawer handler directly with the addresses item.
        dashboard.selectDrawerItem(nvView.getMenu().findItem(R.id.addaddress));
        AddressListActivity addresses = next(dashboard, AddressListActivity.class);
        RecyclerView list = addresses.findViewById(R.id.addresslist);
        // Exactly one row: the seller's own address.
        await(() -> list.getChildCount() == 1);
        assertEquals("12 Anna Salai, Chennai", ((TextView) list.getChildAt(0).findViewById(R.id.address)).getText().toString());

        Button done = addresses.findViewById(R.id.next);
        // From the dashboard the button reads Done; from the cart it places the order instead.
        assertEquals("Done", done.getText().toString());
        done.performClick();
        // Done closes the list at once, so no wait is needed.
        assertTrue(addresses.isFinishing());
    }
}
