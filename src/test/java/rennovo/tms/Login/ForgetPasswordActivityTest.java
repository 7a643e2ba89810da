/*
 * Walks the password reset flow started from the sign-in screen: enter a mobile number, get an
 * OTP, enter it and set a new password, then prove it by signing in with the new password through
 * the server. A second test checks that an empty or invalid number is refused before any call is
 * made.
 */
package rennovo.tms.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rennovo.tms.R;
import rennovo.tms.ShopTestBase;

public class ForgetPasswordActivityTest extends ShopTestBase {

    /**
     * Reaches the reset screen through the sign-in screen's link.
     */
    private ForgetPasswordActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgetpassword).performClick();
        return next(login, ForgetPasswordActivity.class);
    }

    @Test
    public void customerSetsANewPasswordWithOtp() {
        ForgetPasswordActivity activity = open();
        ((EditText) activity.findViewById(R.id.edt_mobile_num)).setText("9876543210");
        // The same send button first requests an OTP and later submits the new password.
        activity.findViewById(R.id.send).performClick();

        await(() -> activity.findViewById(R.id.otplayout).getVisibility() == View.VISIBLE);
        // The code is read back from the server, with process 2 as used for a reset.
        String otp = api("sentOtp", "mobile", "9876543210", "process", "2").getAsJsonObject("data").get("otp_number").getAsString();
        ((EditText) activity.findViewById(R.id.pinview)).setText(otp);

        // Typing the code is enough to verify it; no button is pressed before the password field
        // appears.
        await(() -> activity.findViewById(R.id.new_layout).getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.new_password)).setText("priya456");
        activity.findViewById(R.id.send).performClick();

        // The progress dialog closing marks the end of the password update call.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Status 1 means the new password is accepted.
        assertEquals(1, api("login", "email", "priya@shop.example", "password", "priya456").get("status").getAsInt());
    }

    @Test
    public void emptyOrInvalidMobileIsRefused() {
        ForgetPasswordActivity activity = open();
        EditText mobile = activity.findViewById(R.id.edt_mobile_num);
        // With no number at all the screen shows a toast rather than a field error.
        activity.findViewById(R.id.send).performClick();
        assertEquals("Enter Mobile or Mail", ShadowToast.getTextOfLatestToast());

        // One number starts with 5 and one is only 8 digits; both must be refused.
        for (String number : new String[] {"5876543210", "98765432"}) {
            // Clearing the error ensures each check sees the error set by this attempt.
            mobile.setError(null);
            mobile.setText(number);
            activity.findViewById(R.id.send).performClick();
            // The number is the assertion message, so a failure shows which case broke.
            assertEquals(number, "Invalid mobile number", String.valueOf(mobile.getError()));
        }
        // every call shows a progress dialog first: none was shown
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
