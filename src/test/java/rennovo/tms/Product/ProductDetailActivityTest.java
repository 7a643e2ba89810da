/*
 * Exercises the product detail screen for one product. The tests check how the selected size
 * drives the shown price, the MRP and the stock text. They also check which screen the Buy and Add
 * to cart buttons start. openShirt signs in, opens the product from the home grid and waits for
 * the size list, so each test starts from the same loaded state.
 */
package rennovo.tms.Product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.denzcoskun.imageslider.ImageSlider;

import org.junit.Test;
import org.robolectric.Robolectric;

import rennovo.tms.Navigation.NavigationActivity;
import rennovo.tms.R;
import rennovo.tms.ShopTestBase;

public class ProductDetailActivityTest extends ShopTestBase {

    /** Opens "Cotton Shirt" from the home grid and waits for its sizes. */
    private ProductDetailActivity openShirt() {
        signIn("priya@shop.example", "priya123");
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        RecyclerView products = home.findViewById(R.id.productlist);
        await(() -> products.getAdapter() != null);
        // Row 0 of the home grid is expected to be Cotton Shirt; row() lays the grid out first so
        // the holder exists.
        row(products, 0).performClick();
        ProductDetailActivity detail = next(home, ProductDetailActivity.class);
        await(() -> ((RecyclerView) detail.findViewById(R.id.sizelist)).getAdapter() != null);
        return detail;
    }

    /**
     * Returns the text of a TextView looked up on the detail screen by id.
     */
    private static String text(ProductDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void productCellOpensDetailWithFirstSizeAndBothButtons() {
        ProductDetailActivity detail = openShirt();

        // The slider is expected to hold one child per product image, two here.
        assertEquals(2, ((ImageSlider) detail.findViewById(R.id.productimage)).getChildCount());
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.sizelist)).getAdapter().getItemCount());
        assertEquals("₹ 450", text(detail, R.id.price));
        TextView mrp = detail.findViewById(R.id.orgamnt);
        assertEquals("500", mrp.getText().toString());
        // The MRP must be drawn struck through; masking the flag lets the check pass whatever
        // other paint flags are set.
        assertTrue((mrp.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The first size is selected when the screen loads.
        assertEquals("Selected size : S", text(detail, R.id.selectedsize));

        detail.findViewById(R.id.next).performClick();
        // Both buttons start the seller list, and only the type extra differs. The price extra
        // carries the offer price of the selected size.
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(SellerActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("buy", buy.getStringExtra("type"));
        assertEquals("450", buy.getStringExtra("price"));
        // getNextStartedActivity removes each intent it returns, so this reads the one started by
        // Add to cart.
        detail.findViewById(R.id.addcart).performClick();
        assertEquals("cart", shadowOf(detail).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void tappingASizeShowsItsPriceAndStock() {
        ProductDetailActivity detail = openShirt();
        RecyclerView sizes = detail.findViewById(R.id.sizelist);

        row(sizes, 1).performClick();
        // A low stock adds an "only N available" note but keeps buying enabled.
        assertEquals("Selected size : M. only 3 available", text(detail, R.id.selectedsize));
        assertTrue(detail.findViewById(R.id.next).isEnabled());

        row(sizes, 2).performClick();
        // An out-of-stock size shows its own price and MRP and disables both buttons.
        assertEquals("Selected size : L Out of Stock", text(detail, R.id.selectedsize));
        assertEquals("₹ 495", text(detail, R.id.price));
        assertEquals("550", text(detail, R.id.orgamnt));
        assertFalse(detail.findViewById(R.id.next).isEnabled());
        assertFalse(detail.findViewById(R.id.addcart).isEnabled());

        // Going back to S clears the stock note and enables the buttons again.
        row(sizes, 0).performClick();
        assertEquals("Selected size : S", text(detail, R.id.selectedsize));
        assertTrue(detail.findViewById(R.id.addcart).isEnabled());
    }
}
