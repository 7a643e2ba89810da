/*
 * Fills a customer's cart through the server, opens the cart tab and checks its rows and total,
 * then buys through the address list and confirms the server emptied the cart and recorded the
 * order. The cart lines are added before the activity starts so the first load sees them.
 */
package rennovo.tms.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import rennovo.tms.Address.AddressListActivity;
import rennovo.tms.Navigation.NavigationActivity;
import rennovo.tms.R;
import rennovo.tms.ShopTestBase;

public class CartFragmentTest extends ShopTestBase {

    @Test
    public void cartTabShowsTheLinesAndBuyNowOrdersThem() {
        signIn("priya@shop.example", "priya123");
        // Three lines from two sellers: 450 x 1 + 320 x 2 + 250 x 1 = 1340, the total expected
        // below.
        api("addcart", "userid", "1", "sellerid", "2", "pdtid", "1", "size", "S", "size_id", "1", "quantity", "1", "price", "450");
        api("addcart", "userid", "1", "sellerid", "3", "pdtid", "2", "size", "M", "size_id", "4", "quantity", "2", "price", "320");
        // a product with no photo yet still counts
        api("addcart", "userid", "1", "sellerid", "2", "pdtid", "6", "size", "Free", "size_id", "11", "quantity", "1", "price", "250");
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();

        ViewGroup tabs = activity.findViewById(R.id.bottom_navigation);
        // Child 1 of the bottom navigation is the cart tab.
        tabs.getChildAt(1).performClick();
        assertTrue(tabs.getChildAt(1).isSelected());
        // The cart list is created only when the fragment attaches, and its adapter only after the
        // cart loads, so both are awaited.
        await(() -> activity.findViewById(R.id.cart_list) != null
                && ((RecyclerView) activity.findViewById(R.id.cart_list)).getAdapter() != null);
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.cart_list)).getAdapter().getItemCount());
        assertEquals("Total Amount : 1340", ((TextView) activity.findViewById(R.id.totalamount)).getText().toString());

        activity.findViewById(R.id.buynow).performClick();
        AddressListActivity addresses = next(activity, AddressListActivity.class);
        // The address list is told it came from the cart, which makes its next button place the
        // order.
        assertEquals("cart", addresses.getIntent().getStringExtra("type"));
        await(() -> ((RecyclerView) addresses.findViewById(R.id.addresslist)).getAdapter() != null);
        addresses.findViewById(R.id.next).performClick();
        // Placing the order is asynchronous; the address list finishes once it is done and opens
        // the home screen.
        await(addresses::isFinishing);
        next(addresses, NavigationActivity.class);
        // Status 0 from cartlist means the cart is now empty.
        assertEquals(0, api("cartlist", "userid", "1").get("status").getAsInt());
        // The newest order's payamount equals the cart total.
        assertEquals("1340", api("getorderlist", "userid", "1").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("payamount").getAsString());
    }
}
