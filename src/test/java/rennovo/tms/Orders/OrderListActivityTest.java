/*
 * Drives the customer's order history end to end. Two orders are created through the HTTP API
 * before any screen is built, so both already exist when the list activity loads. The list is
 * opened from the navigation drawer and the second row is tapped. The detail screen is then
 * checked against what the server returns for that order.
 */
package rennovo.tms.Orders;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import rennovo.tms.Navigation.NavigationActivity;
import rennovo.tms.R;
import rennovo.tms.ShopTestBase;

public class OrderListActivityTest extends ShopTestBase {

    @Test
    public void customerOpensASecondOrderFromMyOrders() {
        signIn("priya@shop.example", "priya123");
        // A direct buy (process 1) creates an order with one line priced 450 from seller 2, taken
        // from the orders JSON; it neither reads nor empties the cart.
        api("placeorder", "userid", "1", "addressid", "1", "amount", "450", "process", "1", "method", "1",
                "orders", "{\"item_id\":\"1\",\"size_id\":\"1\",\"size\":\"S\",\"qty\":\"1\",\"price\":\"450\",\"seller_id\":\"2\"}");
        // The server stores each cart line's price as unit price times quantity: 450 x 1 = 450
        // here and 999 x 2 = 1998 on the next line.
        api("addcart", "userid", "1", "sellerid", "2", "pdtid", "1", "size", "S", "size_id", "1", "quantity", "1", "price", "450");
        api("addcart", "userid", "1", "sellerid", "3", "pdtid", "3", "size", "30", "size_id", "6", "quantity", "2", "price", "999");
        // Process 2 turns every cart line of the user into one order and removes those lines from
        // the cart. The payamount is summed from the lines, 450 + 1998 = 2448, not taken from the
        // amount field. That gives the ₹ 2448 and the two products checked below.
        api("placeorder", "userid", "1", "addressid", "1", "amount", "2448", "process", "2", "method", "1");
        // Orders come back in the order they were placed, so index 1 is the cart order.
        String second = api("getorderlist", "userid", "1").getAsJsonArray("data").get(1).getAsJsonObject().get("orderid").getAsString();

        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        NavigationView nvView = home.findViewById(R.id.nvView);
        home.selectDrawerItem(nvView.getMenu().findItem(R.id.myorder));
        OrderListActivity list = next(home, OrderListActivity.class);
        RecyclerView orders = list.findViewById(R.id.orderlist);
        // Rows appear only after the list request answers on another thread, so the test waits for
        // both.
        await(() -> orders.getChildCount() == 2);
        assertEquals("ORDER 1", text(orders.getChildAt(0), R.id.ordername));
        assertEquals("ORDER 2", text(orders.getChildAt(1), R.id.ordername));

        orders.getChildAt(1).performClick();
        OrderDetailActivity detail = next(list, OrderDetailActivity.class);
        assertEquals(second, detail.getIntent().getStringExtra("orderid"));
        ListView timeline = detail.findViewById(R.id.timeline_listView);
        await(() -> timeline.getAdapter() != null);
        View screen = detail.getWindow().getDecorView();
        // The server stores orderdate as yyyy-MM-dd HH:mm:ss; splitting on the space gives the
        // date and time that the screen shows in separate fields.
        String[] when = api("view_order", "orderid", second).getAsJsonObject("data").get("orderdate").getAsString().split(" ");
        assertEquals("Priya Kumar", text(screen, R.id.customername));
        assertEquals("45 Gandhi Street, Adyar, Chennai", text(screen, R.id.address));
        assertEquals("Order Date : " + when[0], text(screen, R.id.orderdate));
        assertEquals("Order Time :" + when[1], text(screen, R.id.ordertime));
        // No line of this order has a status yet, so the server reports Pending.
        assertEquals("Pending", text(screen, R.id.status));
        assertEquals("₹ 2448", text(screen, R.id.amount));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.productlist)).getAdapter().getItemCount());
        assertEquals(2, timeline.getAdapter().getCount());
    }

    /**
     * Reads the TextView with this id inside view; an absent id or a view of another type makes it
     * throw.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
