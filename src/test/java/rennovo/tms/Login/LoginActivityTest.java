/*
 * Signs in through the login screen and checks where each account lands and the login type stored
 * in preferences: a customer reaches the navigation screen with type "1", a seller the dashboard
 * with type "2". A wrong password must keep the user on the login screen with a toast and no new
 * activity.
 */
package rennovo.tms.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import rennovo.tms.Navigation.NavigationActivity;
import rennovo.tms.Navigation.SellerDashBoardActivity;
import rennovo.tms.R;
import rennovo.tms.ShopTestBase;

public class LoginActivityTest extends ShopTestBase {

    @Test
    public void customerSignsInToTheShop() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText("priya@shop.example");
        ((EditText) activity.findViewById(R.id.password)).setText("priya123");
        activity.findViewById(R.id.signin).performClick();

        // Sign-in is asynchronous; the screen finishes only after the server replies.
        await(() -> activity.isFinishing());
        next(activity, NavigationActivity.class);
        // The stored login type marks this user as a customer.
        assertEquals("1", activity.getSharedPreferences("PREF", Context.MODE_PRIVATE).getString("logintype", ""));
    }

    @Test
    public void wrongPasswordStaysAndSellerLandsOnTheDashboard() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText("ravi@shop.example");
        ((EditText) activity.findViewById(R.id.password)).setText("ravi12");
        activity.findViewById(R.id.signin).performClick();

        // Waits for the server's refusal toast before checking nothing moved on.
        await(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.password)).setText("ravi123");
        // The same screen is reused for the correct password.
        activity.findViewById(R.id.signin).performClick();

        await(() -> activity.isFinishing());
        next(activity, SellerDashBoardActivity.class);
        // Type "2" marks the account as a seller.
        assertEquals("2", activity.getSharedPreferences("PREF", Context.MODE_PRIVATE).getString("logintype", ""));
    }
}
