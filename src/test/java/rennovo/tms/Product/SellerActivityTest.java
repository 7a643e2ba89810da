/*
 * Tests the seller list that follows the product screen. It checks which sellers are offered for
 * the customer's city and that Add to cart stores a line on the server and returns home. It also
 * checks that leaving the screen removes its location listener. sellersFor is public and static so
 * other test classes can reach the seller list the same way.
 */
package rennovo.tms.Product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rennovo.tms.Navigation.NavigationActivity;
import rennovo.tms.R;
import rennovo.tms.ShopTestBase;

public class SellerActivityTest extends ShopTestBase {

    /** Opens "Cotton Shirt" as its product cell does, presses button (Buy or Add to cart) and waits for the sellers. */
    public static SellerActivity sellersFor(int button) {
        // Builds the detail screen from the intent a product cell would send, skipping the home
        // grid.
        Intent cell = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("productname", "Cotton Shirt").putExtra("productid", "1");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, cell).setup().get();
        await(() -> ((RecyclerView) detail.findViewById(R.id.sizelist)).getAdapter() != null);
        // The button picks the flow: R.id.next buys, R.id.addcart adds to the cart.
        detail.findViewById(button).performClick();
        SellerActivity sellers = next(detail, SellerActivity.class);
        await(() -> ((RecyclerView) sellers.findViewById(R.id.sellerlist)).getAdapter() != null);
        return sellers;
    }

    @Test
    public void citySellersAndAddToCart() {
        signIn("priya@shop.example", "priya123");
        SellerActivity sellers = sellersFor(R.id.addcart);
        RecyclerView list = sellers.findViewById(R.id.sellerlist);

        // The server lists users whose cityid equals the city sent and whose usertype is 2; this
        // customer's city is expected to have two.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView name = row(list, 0).findViewById(R.id.sellername);
        assertEquals("Ravi Traders", name.getText().toString());
        Button add = row(list, 0).findViewById(R.id.buy);
        assertEquals("Add to cart", add.getText().toString());

        add.performClick();
        // The screen finishes once the cart request succeeds and starts the home screen.
        await(sellers::isFinishing);
        next(sellers, NavigationActivity.class);
        // cartlist gives item_id from the product and price as unit price times quantity, here 450
        // x 1 = 450.
        JsonObject line = api("cartlist", "userid", "1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("1", line.get("item_id").getAsString());
        assertEquals("S", line.get("size").getAsString());
        assertEquals("450", line.get("price").getAsString());
    }

    @Test
    public void leavingTheSellersStopsLocationUpdates() {
        // Granting both location permissions lets the screen register for location updates in this
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn("priya@shop.example", "priya123");
        ActivityController<SellerActivity> sellers = Robolectric.buildActivity(SellerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SellerActivity.class).putExtra("type", "buy")).setup();
        LocationManager location = (LocationManager) sellers.get().getSystemService(Context.LOCATION_SERVICE);
        assertFalse(shadowOf(location).getLocationUpdateListeners().isEmpty());

        // The full teardown of pause, stop and destroy is run, so the check holds whichever of
        // these steps unregisters the listener.
        sellers.pause().stop().destroy();
        assertTrue(shadowOf(location).getLocationUpdateListeners().isEmpty());
    }
}
