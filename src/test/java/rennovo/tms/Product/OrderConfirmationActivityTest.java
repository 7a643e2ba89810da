/*
 * Covers placing an order from the confirmation screen. A signed-in customer with an address
 * reaches it through the seller list, changes the quantity and confirms. A newly registered user
 * without any address is stopped before an order is sent. The result is checked in the server's
 * order list as well as on screen.
 */
package rennovo.tms.Product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rennovo.tms.Address.AddressListActivity;
import rennovo.tms.Navigation.NavigationActivity;
import rennovo.tms.R;
import rennovo.tms.ShopTestBase;

public class OrderConfirmationActivityTest extends ShopTestBase {

    @Test
    public void buyNowPlacesTheOrderForTheChosenQuantity() {
        signIn("priya@shop.example", "priya123");
        // Starting from the Buy button makes the seller rows buy, so tapping the first row opens
        // the confirmation screen.
        SellerActivity sellers = SellerActivityTest.sellersFor(R.id.next);
        RecyclerView list = sellers.findViewById(R.id.sellerlist);
        row(list, 0).findViewById(R.id.buy).performClick();
        OrderConfirmationActivity order = next(sellers, OrderConfirmationActivity.class);
        TextView address = order.findViewById(R.id.address);
        // The address text is filled by a network call, so the test waits for it before reading
        // it.
        await(() -> address.getText().length() > 0);
        assertTrue(address.getText().toString().contains("45 Gandhi Street, Adyar, Chennai"));

        // The change-address button only has to start the address list; the test does not build
        // that activity.
        order.findViewById(R.id.changeaddress).performClick();
        assertEquals(AddressListActivity.class.getName(),
                shadowOf(order).getNextStartedActivity().getComponent().getClassName());

        ((Spinner) order.findViewById(R.id.quantity_spinner)).setSelection(1);
        // Idling delivers the spinner's selection callback, which recomputes the total. Position 1
        // is expected to mean quantity 2: 2 x 450 = ₹ 900.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("₹ 900", ((TextView) order.findViewById(R.id.totalamount)).getText().toString());
        order.findViewById(R.id.confirmorder).performClick();
        await(order::isFinishing);
        next(order, NavigationActivity.class);
        // For a direct buy the server takes the line amount from the price the app sends. A
        // payamount of 900 therefore shows that the app sent the multiplied total.
        JsonObject placed = api("getorderlist", "userid", "1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("900", placed.get("payamount").getAsString());
    }

    @Test
    public void confirmWithoutAnAddressAsksForOne() {
        // The new user has no saved address, so the confirmation screen has none to offer.
        api("register", "firstname", "Arun", "lastname", "Das", "email", "arun@shop.example", "mobile", "9000022222",
                "password", "arun123", "usertype", "1", "stateid", "1", "state", "Tamil Nadu", "cityid", "1", "city", "Chennai");
        signIn("arun@shop.example", "arun123");
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmationActivity.class)
                .putExtra("type", "buy").putExtra("productid", "1").putExtra("sizeid", "1").putExtra("sizename", "S")
                .putExtra("price", "450").putExtra("sellerid", "2").putExtra("productname", "Cotton Shirt");
        OrderConfirmationActivity order = Robolectric.buildActivity(OrderConfirmationActivity.class, buy).setup().get();
        // Waits until the dialog the screen opened at start-up has closed before pressing confirm.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());

        order.findViewById(R.id.confirmorder).performClick();
        assertEquals("Please add address !", ShadowToast.getTextOfLatestToast());
        // Confirming without an address only shows a toast and opens no new dialog, so the latest
        // dialog is still hidden.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
