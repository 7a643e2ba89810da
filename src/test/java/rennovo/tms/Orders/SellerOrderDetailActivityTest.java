/*
 * Checks that a seller's status change reaches the customer. An order is placed through the API,
 * and the seller opens it from the dashboard and picks Processing in the update dialog. The
 * dashboard row and the customer's order detail must then both show Processing. The API calls come
 * before sign-in because they go to the server directly and do not read the app's stored login.
 */
package rennovo.tms.Orders;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rennovo.tms.Navigation.SellerDashBoardActivity;
import rennovo.tms.R;
import rennovo.tms.ShopTestBase;

public class SellerOrderDetailActivityTest extends ShopTestBase {

    @Test
    public void sellerMarksAnOrderProcessingAndTheCustomerSeesIt() {
        api("placeorder", "userid", "1", "addressid", "1", "amount", "450", "process", "1", "method", "1",
                "orders", "{\"item_id\":\"1\",\"size_id\":\"1\",\"size\":\"S\",\"qty\":\"1\",\"price\":\"450\",\"seller_id\":\"2\"}");
        String orderid = api("getorderlist", "userid", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("orderid").getAsString();
        // The seller list identifies each order line by the line's own id (purchaseorder), not by
        // the customer's order id; the seller's detail screen shows that line id.
        String line = api("getsellerorderlist", "sellerid", "2").getAsJsonArray("data").get(0).getAsJsonObject().get("purchaseorder").getAsString();

        signIn("ravi@shop.example", "ravi123");
        ActivityController<SellerDashBoardActivity> controller = Robolectric.buildActivity(SellerDashBoardActivity.class).setup();
        RecyclerView orders = controller.get().findViewById(R.id.orderlist);
        // The server starts with no order lines, so seller 2 has exactly the one placed above.
        await(() -> orders.getChildCount() == 1);
        orders.getChildAt(0).performClick();
        SellerOrderDetailActivity detail = next(controller.get(), SellerOrderDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Order ID: " + line, text(screen, R.id.orderid));
        assertEquals("Priya Kumar", text(screen, R.id.customername));
        assertEquals("45 Gandhi Street, Adyar, Chennai", text(screen, R.id.address));
        // For a direct buy the line amount is the price field as sent, here 450.
        assertEquals("450", text(screen, R.id.totalamount));
        assertEquals("QTY: 1", text(screen, R.id.qty));
        assertEquals("Size: S", text(screen, R.id.size));

        detail.findViewById(R.id.btn_update).performClick();
        // The status choices are buttons inside the latest dialog; the test finds one by its
        // label.
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Processing").performClick();
        await(detail::isFinishing);

        // Pausing and resuming the dashboard is expected to reload its list, which then carries
        // the new status.
        controller.pause().resume();
        await(() -> orders.getChildCount() == 1 && text(orders.getChildAt(0), R.id.status).equals("Processing"));
        // The server derives an order's status from its most recently updated line that has a
        // status, so the customer's view of the whole order also turns to Processing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderid", orderid);
        OrderDetailActivity customer = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        await(() -> text(customer.getWindow().getDecorView(), R.id.status).equals("Processing"));
    }

    /**
     * Searches the view tree depth first for the first Button whose text equals label. It returns
     * null when none matches, which makes the caller's click throw.
     */
    private static View button(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
