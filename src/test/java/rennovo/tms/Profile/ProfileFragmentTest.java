/*
 * Checks the seller's profile tab. Selecting the second bottom navigation item shows
 * ProfileFragment with the seller's data. Its edit button then starts the registration screen in
 * edit mode, with that data passed as extras.
 */
package rennovo.tms.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import rennovo.tms.Login.RegisterActivity;
import rennovo.tms.Navigation.SellerDashBoardActivity;
import rennovo.tms.R;
import rennovo.tms.ShopTestBase;

public class ProfileFragmentTest extends ShopTestBase {

    @Test
    public void sellerSeesTheProfileAndOpensEdit() {
        signIn("ravi@shop.example", "ravi123");
        SellerDashBoardActivity activity = Robolectric.buildActivity(SellerDashBoardActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.bottom_navigation);
        // The second child of the bottom bar is the profile tab; clicking it selects the tab and
        // swaps the fragment.
        tabs.getChildAt(1).performClick();
        assertTrue(tabs.getChildAt(1).isSelected());
        // Idling runs the pending fragment transaction so the container holds ProfileFragment
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View profile = ((ProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).getView();

        TextView name = profile.findViewById(R.id.name);
        await(() -> name.getText().toString().equals("Ravi Traders"));
        assertEquals("ravi@shop.example", ((TextView) profile.findViewById(R.id.emailid)).getText().toString());
        assertEquals("9123456780", ((TextView) profile.findViewById(R.id.phonenumber)).getText().toString());
        assertEquals("Chennai", ((TextView) profile.findViewById(R.id.city)).getText().toString());

        profile.findViewById(R.id.edit).performClick();
        // The host activity, not the fragment, records the started intent, so it is read from the
        // activity's shadow.
        Intent edit = next(activity, RegisterActivity.class).getIntent();
        assertEquals("edit", edit.getStringExtra("type"));
        assertEquals("Ravi Traders", edit.getStringExtra("name"));
        assertEquals("ravi@shop.example", edit.getStringExtra("mail"));
        assertEquals("9123456780", edit.getStringExtra("mobile"));
        // id is the seller's user id from the profile request, and state and city come from the
        // same response.
        assertEquals("2", edit.getStringExtra("id"));
        assertEquals("Tamil Nadu", edit.getStringExtra("state"));
        assertEquals("Chennai", edit.getStringExtra("city"));
    }
}
