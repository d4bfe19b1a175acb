package com.calravex.wetravel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.calravex.wetravel.utils.Constants;
import com.calravex.wetravel.utils.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the job tests share: waiting for the stub server's replies on the paused main looper, and
 * seeding the stub server through its HTTP API as another client would.
 */
public final class TestSupport {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds, while OkHttp's threads get the replies. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stops the stub server, as a lost connection would; the next test's app starts a new one. */
    public static void serverDown() {
        TestApp.server.stop();
        TestApp.server = null;
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Calls the stub server; token may be null. Answers the parsed JSON body, or null when empty. */
    public static JsonElement api(String token, String method, String path, Object json) {
        RequestBody body = json == null ? (method.equals("GET") || method.equals("DELETE") ? null
                : RequestBody.create(MediaType.get("application/json"), "{}"))
                : RequestBody.create(MediaType.get("application/json"), json.toString());
        Request.Builder request = new Request.Builder().url(Constants.INSTANCE.getSERVER_URL() + path).method(method, body);
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) throw new AssertionError(response.code() + " " + text);
            return text.isEmpty() ? null : JsonParser.parseString(text);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a new account up and in on the stub server; answers its login reply (token, _id). */
    public static JsonObject newAccount(String email, String name, String password) {
        JsonObject auth = new JsonObject();
        auth.addProperty("email", email);
        auth.addProperty("password", password);
        auth.addProperty("username", name);
        api(null, "POST", "/v1/auth/signup", auth);
        return api(null, "POST", "/v1/auth/login", auth).getAsJsonObject();
    }

    /** Leaves the app as a finished sign-in does: onboarding seen, token stored and sent. */
    public static JsonObject signedIn(String email, String name) {
        JsonObject login = newAccount(email, name, "password1");
        Utils.setOnboadringDone(RuntimeEnvironment.getApplication());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Constants.INSTANCE.getTOKEN_KEY(), login.get("token").getAsString())
                .putString(Constants.INSTANCE.getUSER_ID(), login.get("_id").getAsString())
                .putBoolean(Constants.INSTANCE.getSENT_TOKEN_TO_SERVER(), true).commit();
        return login;
    }

    /** Starts the activity the given one asked for, as the system would. */
    public static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + next);
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Draws the activity's window to target/screens/<name>.png (the test needs GraphicsMode NATIVE). */
    public static void draw(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.out.println("Screen " + name + " -> " + file);
    }
}
