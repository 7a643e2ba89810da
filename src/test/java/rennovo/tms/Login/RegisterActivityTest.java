/*
 * Registers a new customer through the sign-up screen and its OTP step, then checks through the
 * server login that the name and city were saved. A second test checks that a blank field or a bad
 * mobile number is refused without starting any server call, and that the back icon returns to
 * sign-in. Both tests start from the same filled form.
 */
package rennovo.tms.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rennovo.tms.R;
import rennovo.tms.ShopTestBase;

public class RegisterActivityTest extends ShopTestBase {

    /** Opens RegisterActivity from LoginActivity's Register button and fills valid details, city Coimbatore. */
    private RegisterActivity openAndFill() {
        // The form is reached from the sign-in screen's Register button.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        RegisterActivity activity = next(login, RegisterActivity.class);
        ((EditText) activity.findViewById(R.id.firstname)).setText("Arun");
        ((EditText) activity.findViewById(R.id.lastname)).setText("Raj");
        ((EditText) activity.findViewById(R.id.emailid)).setText("arun@shop.example");
        ((EditText) activity.findViewById(R.id.mobilenumber)).setText("9000011111");
        ((EditText) activity.findViewById(R.id.password)).setText("arun123");
        Spinner city = activity.findViewById(R.id.cityspinner);
        // The city spinner is filled from the server, so it must be loaded before a city is
        // chosen.
        await(() -> city.getAdapter() != null);
        // Position 1 is expected to be Coimbatore, the city checked after registering.
        city.setSelection(1);
        // Lets the selection listener run so the chosen city is picked up before submitting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void newCustomerRegistersWithOtpAndSignsIn() {
        RegisterActivity activity = openAndFill();
        activity.findViewById(R.id.submit).performClick();

        await(() -> activity.findViewById(R.id.otplayout).getVisibility() == View.VISIBLE);
        // Process 1 fetches the code sent for registration.
        JsonObject otp = api("sentOtp", "mobile", "9000011111", "process", "1");
        ((EditText) activity.findViewById(R.id.pinview)).setText(otp.getAsJsonObject("data").get("otp_number").getAsString());

        // Entering the code completes registration; the screen finishes and returns to sign-in.
        await(() -> activity.isFinishing());
        next(activity, LoginActivity.class);
        JsonObject login = api("login", "email", "arun@shop.example", "password", "arun123");
        assertEquals(1, login.get("status").getAsInt());
        JsonObject user = login.getAsJsonArray("data").get(0).getAsJsonObject();
        // The stored full name joins the first and last names with a space.
        assertEquals("Arun Raj", user.get("fullName").getAsString());
        assertEquals("Coimbatore", user.get("city").getAsString());
    }

    @Test
    public void emptyFieldOrBadMobileCallsNothingAndBackReturnsToSignIn() {
        RegisterActivity activity = openAndFill();
        EditText mobile = activity.findViewById(R.id.mobilenumber);
        // Dialogs shown while the form loaded are counted, so only later ones would change the
        // total.
        int dialogs = ShadowDialog.getShownDialogs().size();

        ((EditText) activity.findViewById(R.id.firstname)).setText("");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("All fields are required", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.firstname)).setText("Arun");
        // A number starting with 5 must be refused with a field error.
        mobile.setText("5000011111");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("Invalid mobile number", mobile.getError().toString());

        // every call shows a progress dialog first: none was shown
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        activity.findViewById(R.id.backicon).performClick();
        // Back just finishes the screen.
        assertTrue(activity.isFinishing());
        next(activity, LoginActivity.class);
    }
}
