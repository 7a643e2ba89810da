/*
 * Places orders from one customer to the seller ravi, moves some through their stages with
 * updateorder, then signs in as that seller and checks the dashboard rows, counters and paging.
 * Each row is matched to its server line by order id, and its label and day, month and year views
 * are compared with the date of the stage the line is in.
 */
package rennovo.tms.Home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import rennovo.tms.Navigation.SellerDashBoardActivity;
import rennovo.tms.R;
import rennovo.tms.ShopTestBase;

public class SellerDashboardFragmentTest extends ShopTestBase {

    /**
     * The tall screen lets all four rows be laid out, since getChildCount counts only rows a
     * RecyclerView has attached.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void sellerSeesEachLineWithItsStatusAndStageDate() throws Exception {
        // Four single-item orders, each one line for seller 2.
        for (int i = 0; i < 4; i++) buyFromRavi();
        JsonArray lines = api("getsellerorderlist", "sellerid", "2").getAsJsonArray("data");
        String[] stages = {"_processing", "Processing", "_delivery", "Delivery", "_canceled", "Cancel"};
        for (int i = 0; i < 3; i++)
            api("updateorder", "upstatus", stages[2 * i], "status", stages[2 * i + 1], "orderid", id(lines, i));
        // Fetched again so each line carries the date stamped for its new stage.
        lines = api("getsellerorderlist", "sellerid", "2").getAsJsonArray("data");

        signIn("ravi@shop.example", "ravi123");
        SellerDashBoardActivity dashboard = Robolectric.buildActivity(SellerDashBoardActivity.class).setup().get();
        RecyclerView orders = dashboard.findViewById(R.id.orderlist);
        await(() -> orders.getChildCount() == 4);
        // Three lines left the pending state and one remains, giving the confirmed and pending
        // counters.
        assertEquals("3", text(dashboard.getWindow().getDecorView(), R.id.orderconfirm));
        assertEquals("1", text(dashboard.getWindow().getDecorView(), R.id.pendingorder));
        // Each stage shows its own label and the date from its own field; a pending line uses
        // order_date.
        assertRow(orders, lines.get(0).getAsJsonObject(), "Processing", "p_processing");
        assertRow(orders, lines.get(1).getAsJsonObject(), "Delivered", "p_delivery");
        assertRow(orders, lines.get(2).getAsJsonObject(), "Cancelled", "p_canceled");
        assertRow(orders, lines.get(3).getAsJsonObject(), "PENDING", "order_date");
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPage() {
        // 32 lines at 320 each make the 10240 amount below.
        for (int i = 0; i < 32; i++)
            api("addcart", "userid", "1", "sellerid", "2", "pdtid", "2", "size", "M", "size_id", "4", "quantity", "1", "price", "320");
        // Unlike buyFromRavi, this call has process 2 and no orders entry; the dashboard is then
        // expected to list all 32 cart lines.
        api("placeorder", "userid", "1", "addressid", "1", "amount", "10240", "process", "2", "method", "1");

        signIn("ravi@shop.example", "ravi123");
        SellerDashBoardActivity dashboard = Robolectric.buildActivity(SellerDashBoardActivity.class).setup().get();
        RecyclerView orders = dashboard.findViewById(R.id.orderlist);
        await(() -> orders.getAdapter() != null);
        // Only the first 30 lines come in the first page.
        assertEquals(30, orders.getAdapter().getItemCount());

        orders.scrollToPosition(29);
        // Runs the pending layout so the last row is on screen before the drag.
        shadowOf(Looper.getMainLooper()).idle();
        // a drag at the bottom: the drag and its release each change the scroll state before the page arrives
        drag(orders, MotionEvent.ACTION_DOWN, 400);
        drag(orders, MotionEvent.ACTION_MOVE, 200);
        drag(orders, MotionEvent.ACTION_UP, 200);
        await(() -> orders.getAdapter().getItemCount() > 30);
        // 30 from the first page plus the remaining 2.
        assertEquals(32, orders.getAdapter().getItemCount());
        // None of the 32 lines has been moved on, so all count as pending.
        assertEquals("32", text(dashboard.getWindow().getDecorView(), R.id.pendingorder));
    }

    private static void drag(RecyclerView list, int action, float y) {
        // Down time 0, x fixed at 100, no modifier keys; the event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * One line: item 1, size S, quantity 1, price 450, seller 2.
     */
    private void buyFromRavi() {
        api("placeorder", "userid", "1", "addressid", "1", "amount", "450", "process", "1", "method", "1",
                "orders", "{\"item_id\":\"1\",\"size_id\":\"1\",\"size\":\"S\",\"qty\":\"1\",\"price\":\"450\",\"seller_id\":\"2\"}");
    }

    /**
     * The purchase order id identifies a line in updateorder and in the row text.
     */
    private static String id(JsonArray lines, int i) {
        return lines.get(i).getAsJsonObject().get("purchaseorder").getAsString();
    }

    /** The row of that line shows the label and, in its day/month/year views, the date of that stage. */
    private static void assertRow(RecyclerView orders, JsonObject line, String label, String stage) throws Exception {
        // Scans the attached rows for the matching order id; if none matches, row stays null and
        // reading its views throws, failing the test.
        View row = null;
        for (int i = 0; i < orders.getChildCount(); i++)
            if (text(orders.getChildAt(i), R.id.orderid).equals("ORDER ID : #" + line.get("purchaseorder").getAsString()))
                row = orders.getChildAt(i);
        // Reformats the stage timestamp to dd MMM yyyy and splits on spaces into day, month and
        // year parts.
        String[] date = new SimpleDateFormat("dd MMM yyyy").format(
                new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(line.get(stage).getAsString())).split(" ");
        assertEquals(label, text(row, R.id.status));
        assertEquals(date[0], text(row, R.id.date));
        assertEquals(date[1], text(row, R.id.month));
        assertEquals(date[2], text(row, R.id.year));
    }

    /**
     * Reads a text view under the given parent view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
