/*
 * Follows a customer's profile edit from start to finish. The profile opened from the drawer shows
 * server data, and the edit screen opens prefilled. Saving a new last name closes both screens.
 * The reopened profile and the seller list must then reflect the stored city. The city is moved to
 * Coimbatore first so the test can tell whether the edit keeps it.
 */
package rennovo.tms.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import rennovo.tms.Login.RegisterActivity;
import rennovo.tms.Navigation.NavigationActivity;
import rennovo.tms.Product.SellerActivityTest;
import rennovo.tms.R;
import rennovo.tms.ShopTestBase;

public class CustomerProfileActivityTest extends ShopTestBase {

    private CustomerProfileActivity openProfile(NavigationActivity home) {
        NavigationView drawer = home.findViewById(R.id.nvView);
        // performIdentifierAction runs the drawer item as if it were tapped, which is expected to
        // start the profile screen.
        drawer.getMenu().performIdentifierAction(R.id.profile, 0);
        return next(home, CustomerProfileActivity.class);
    }

    @Test
    public void customerEditsTheProfileKeepingStateAndCity() {
        signIn("priya@shop.example", "priya123");
        // an earlier edit moved her to Coimbatore, the second city of Tamil Nadu
        api("editprofile", "userid", "1", "firstname", "Priya", "lastname", "Kumar", "email", "priya@shop.example",
                "mobile", "9876543210", "stateid", "1", "state", "Tamil Nadu", "cityid", "2", "city", "Coimbatore");
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        CustomerProfileActivity profile = openProfile(home);
        TextView name = profile.findViewById(R.id.name);
        // Profile data loads asynchronously; the server builds the name from first and last name
        // joined by a space.
        await(() -> name.getText().toString().equals("Priya Kumar"));
        assertEquals("priya@shop.example", ((TextView) profile.findViewById(R.id.emailid)).getText().toString());
        assertEquals("9876543210", ((TextView) profile.findViewById(R.id.phonenumber)).getText().toString());
        assertEquals("Coimbatore", ((TextView) profile.findViewById(R.id.city)).getText().toString());
        // the picture address is handed to the image loader for the avatar
        assertNotNull(profile.findViewById(R.id.user_image).getTag(R.id.glide_custom_view_target_tag));

        profile.findViewById(R.id.edit).performClick();
        RegisterActivity edit = next(profile, RegisterActivity.class);
        EditText firstname = edit.findViewById(R.id.firstname);
        assertEquals("Priya", firstname.getText().toString());
        assertEquals("Kumar", ((EditText) edit.findViewById(R.id.lastname)).getText().toString());
        assertEquals("9876543210", ((EditText) edit.findViewById(R.id.mobilenumber)).getText().toString());
        Spinner city = edit.findViewById(R.id.cityspinner);
        // The city spinner is filled by a request, so the form is submitted only after it has
        // choices.
        await(() -> city.getAdapter() != null);
        ((EditText) edit.findViewById(R.id.lastname)).setText("Raman");
        edit.findViewById(R.id.submit).performClick();

        await(() -> edit.isFinishing());
        // Saving is expected to finish the profile screen too, so the test reopens it from the
        // drawer to read fresh data.
        assertTrue(profile.isFinishing());
        CustomerProfileActivity again = openProfile(home);
        await(() -> ((TextView) again.findViewById(R.id.name)).getText().toString().equals("Priya Raman"));
        // The server's editprofile overwrites every field it lists, and a field missing from the
        // request becomes empty. Coimbatore here means the form sent the city back.
        assertEquals("Coimbatore", ((TextView) again.findViewById(R.id.city)).getText().toString());

        // PREF took the saved city: Buy Now offers Coimbatore's seller
        RecyclerView sellers = SellerActivityTest.sellersFor(R.id.addcart).findViewById(R.id.sellerlist);
        // A single Coimbatore seller shows that the seller search used the updated cityid; the old
        // Chennai id would have listed that city's sellers instead.
        assertEquals(1, sellers.getAdapter().getItemCount());
        assertEquals("Kovai Fashions", ((TextView) row(sellers, 0).findViewById(R.id.sellername)).getText().toString());
    }
}
