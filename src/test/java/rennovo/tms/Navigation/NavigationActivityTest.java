/*
 * Logs a signed-in customer out through the drawer menu and its confirmation dialog, then checks
 * the login flag is cleared and the sign-in screen opens.
 */
package rennovo.tms.Navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import rennovo.tms.Login.LoginActivity;
import rennovo.tms.R;
import rennovo.tms.ShopTestBase;

public class NavigationActivityTest extends ShopTestBase {

    @Test
    public void customerLogsOut() {
        signIn("priya@shop.example", "priya123");
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nvView)).getMenu().performIdentifierAction(R.id.logout, 0);

        // Confirms the logout dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the posted work after the click run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // A login flag of "0" means no one is signed in.
        assertEquals("0", activity.getSharedPreferences("PREF", Context.MODE_PRIVATE).getString("login", ""));
        next(activity, LoginActivity.class);
    }
}
