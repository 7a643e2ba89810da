/*
 * Checks the customer home screen: banner slider and product grid are filled from the server, and
 * a search swaps the home content for a result list. Expected counts are read from the same server
 * calls the screen makes, so they follow the server's data, not fixed numbers.
 */
package rennovo.tms.Home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.denzcoskun.imageslider.ImageSlider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import rennovo.tms.Navigation.NavigationActivity;
import rennovo.tms.R;
import rennovo.tms.ShopTestBase;

public class HomeFragmentTest extends ShopTestBase {
    private NavigationActivity activity;

    /**
     * Signs in before each test so the navigation activity opens as a customer.
     */
    @Before
    public void openHome() {
        signIn("priya@shop.example", "priya123");
        activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
    }

    @Test
    public void homeShowsBannersAndAProductGrid() {
        ImageSlider banners = activity.findViewById(R.id.bannerimage);
        RecyclerView products = activity.findViewById(R.id.productlist);
        // Banners and products load by separate calls, so both are awaited.
        await(() -> banners.getChildCount() > 0 && products.getAdapter() != null);

        assertEquals(api("bannerlist").getAsJsonArray("data").size(), banners.getChildCount());
        // The grid has two columns.
        assertEquals(2, ((GridLayoutManager) products.getLayoutManager()).getSpanCount());
        assertEquals(api("productlist").getAsJsonArray("data").size(), products.getAdapter().getItemCount());
        // the last product has no photo: its cell still shows
        assertEquals("Canvas Tote", ((TextView) row(products, 5).findViewById(R.id.productname)).getText().toString());
    }

    /**
     * Submitting a query (the second argument true) runs the search.
     */
    @Test
    public void searchReplacesTheHomeGridWithMatches() {
        RecyclerView results = activity.findViewById(R.id.searchlist);
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("shirt", true);
        await(() -> results.getAdapter() != null);

        assertEquals(View.VISIBLE, results.getVisibility());
        // Results are shown in their own list while the home container is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.container).getVisibility());
        // Both expected names spell Shirt with a capital S though the query is lowercase.
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("Cotton Shirt", name(results, 0));
        assertEquals("Printed T-Shirt", name(results, 1));
    }

    /**
     * Reads the product name shown in the row at that position.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.productname)).getText().toString();
    }
}
