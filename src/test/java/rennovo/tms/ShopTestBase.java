package rennovo.tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.ShopServer;

/** Starts a fresh backend stand-in for each test and points the app at it (tms.server). */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected ShopServer server;

    @Before
    public void startServer() {
        // Port 0 picks a free port; url() reports the port actually bound.
        server = ShopServer.start(0);
        // Must be set before any activity is built, because the app reads it to reach the server.
        System.setProperty("tms.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so that no later code reaches a stopped server.
        System.clearProperty("tms.server");
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    protected static void await(BooleanSupplier done) {
        // Ten seconds of wall-clock time, since the answers come in on real threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the callbacks that background threads posted to the main looper, so the
            // condition can become true.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Asserts that {@code from} started {@code type} and starts it with that intent, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Null when nothing was started, which ends the test with an exception rather than an
        // assertion message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays the list out on a phone-sized screen and returns the row at position. */
    protected static View row(RecyclerView list, int position) {
        // A RecyclerView builds rows only after layout. A position beyond what fits in 1080×1920
        // has no holder, and this line then throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Calls the stand-in directly, as any client would: endpoint, then field name/value pairs. */
    protected JsonObject api(String endpoint, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            // fields holds name/value pairs; an odd count fails on the missing value.
            for (int i = 0; i < fields.length; i += 2) {
                if (form.length() > 0) form.append('&');
                // Only values are URL-encoded, so names must already be form-safe.
                form.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/tms_cms/api/user/" + endpoint).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Signs in through the stand-in and stores PREF as LoginActivity does; returns the user. */
    protected JsonObject signIn(String email, String password) {
        // Only the first entry of data is used. A failed login carries no data, so a wrong
        // password throws here.
        JsonObject user = api("login", "email", email, "password", password).getAsJsonArray("data").get(0).getAsJsonObject();
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("PREF", Context.MODE_PRIVATE).edit();
        editor.putString("username", user.get("fullName").getAsString());
        editor.putString("userid", user.get("id").getAsString());
        editor.putString("login", "1");
        editor.putString("logintype", user.get("usertype").getAsString());
        editor.putString("mobilenumber", user.get("mobile").getAsString());
        editor.putString("cityid", user.get("cityid").getAsString());
        editor.putString("cityname", user.get("city").getAsString());
        // commit() writes synchronously, so the next activity built reads these values.
        editor.commit();
        return user;
    }
}
