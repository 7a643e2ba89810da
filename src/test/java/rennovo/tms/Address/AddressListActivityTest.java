/*
 * Drives the address list as a signed-in customer reaches it from the cart's Buy now, then adds an
 * address through its popup and switches the active one. The ShopTestBase helpers sign in, call
 * the server (api returns its JSON), wait on a condition (await), follow the next started activity
 * (next) and fetch a list row (row). Each step waits for the list or the spinners to be filled
 * before it reads them, since they load after server calls. The final checks read the stored
 * addresses back from the server, not only from the screen.
 */
package rennovo.tms.Address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rennovo.tms.Navigation.NavigationActivity;
import rennovo.tms.R;
import rennovo.tms.ShopTestBase;

public class AddressListActivityTest extends ShopTestBase {

    /** Opens the address list as the cart's Buy now does and waits for the rows. */
    private AddressListActivity openFromCart() {
        // The user with id 1 in the api calls below.
        signIn("priya@shop.example", "priya123");
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        // The Buy now button exists only once the cart fragment has been attached.
        await(() -> home.findViewById(R.id.buynow) != null);
        home.findViewById(R.id.buynow).performClick();
        AddressListActivity addresses = next(home, AddressListActivity.class);
        // The adapter is set only after the address list has been loaded.
        await(() -> list(addresses).getAdapter() != null);
        return addresses;
    }

    private static RecyclerView list(AddressListActivity activity) {
        return activity.findViewById(R.id.addresslist);
    }

    @Test
    public void addAddressPopupAddsOneAndTappingItMakesItActive() {
        AddressListActivity addresses = openFromCart();
        // The customer starts with one address, and that single row is shown as active.
        assertEquals(1, list(addresses).getAdapter().getItemCount());
        assertTrue(((RadioButton) row(list(addresses), 0).findViewById(R.id.active)).isChecked());

        addresses.findViewById(R.id.addaddress).performClick();
        // The add form is a popup window, so its views come from the latest popup, not from the
        // activity.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Spinner cities = popup.findViewById(R.id.cityspinner);
        // Cities fill in after states load; the form then defaults to Tamil Nadu and Chennai.
        await(() -> cities.getAdapter() != null);
        assertEquals("Tamil Nadu", ((Spinner) popup.findViewById(R.id.statespinner)).getSelectedItem());
        assertEquals("Chennai", cities.getSelectedItem());
        // Submitting the blank form must be refused with a toast.
        popup.findViewById(R.id.addbtn).performClick();
        assertEquals("All fields are required", ShadowToast.getTextOfLatestToast());

        ((EditText) popup.findViewById(R.id.firstname)).setText("Priya");
        ((EditText) popup.findViewById(R.id.mobilenumber)).setText("9876543210");
        ((EditText) popup.findViewById(R.id.address)).setText("7 Beach Road, Besant Nagar");
        ((EditText) popup.findViewById(R.id.landmark)).setText("Near Elliot's Beach");
        // Last name, email and pincode stay blank, yet this submit is expected to succeed and add
        // a second row.
        popup.findViewById(R.id.addbtn).performClick();
        await(() -> list(addresses).getAdapter().getItemCount() == 2);

        // Tapping the new row, at position 1, should move the active mark to it.
        row(list(addresses), 1).performClick();
        await(() -> ((RadioButton) row(list(addresses), 1).findViewById(R.id.active)).isChecked());
        // The server must agree: the old address is 0, the new one 1, so one address is active.
        JsonArray stored = api("addresslist", "userid", "1").getAsJsonArray("data");
        assertEquals(0, stored.get(0).getAsJsonObject().get("active").getAsInt());
        assertEquals(1, stored.get(1).getAsJsonObject().get("active").getAsInt());
    }
}
