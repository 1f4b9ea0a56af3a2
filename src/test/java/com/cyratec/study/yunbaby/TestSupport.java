package com.cyratec.study.yunbaby;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratec.study.yunbaby.ViewModel.APIManager;

import org.json.JSONObject;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Starts the stub server (stubs/server) for the tests and runs the app's main looper until a result arrives. */
public final class TestSupport {
    private static NetworkInfo network;

    /** Takes the app's network away (false), or gives back the one it had (true). */
    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) AppCommon.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }


    private static final Map<String, String> CODES = new ConcurrentHashMap<>();

    private TestSupport() {
    }

    /** The port is chosen once per JVM and kept in system properties, which every Robolectric sandbox shares. */
    public static int port() {
        String p = System.getProperty("yunbaby.stubPort");
        if (p == null) {
            try (ServerSocket s = new ServerSocket(0)) {
                p = String.valueOf(s.getLocalPort());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            System.setProperty("yunbaby.stubPort", p);
            System.setProperty("yunbaby.baseUrl", "http://127.0.0.1:" + p + "/mpapi/");
        }
        return Integer.parseInt(p);
    }

    public static void startServer() {
        startServer("stubs/server/seed.json");
    }

    /**
     * (Re)starts the server with state fresh from the given seed file, on the same port every time, and clears what
     * outlives a test in the app: the login (AppSetManager opens its preferences once per run), ButterKnife's static
     * click debounce (its re-enable post can be dropped with a test's looper) and the toasts.
     */
    public static void startServer(String seed) {
        AppSetManager.setToken("");
        AppSetManager.setUserId("");
        ShadowToast.reset();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        int port = port();
        String old = System.getProperty("yunbaby.stubPid");
        if (old != null) {
            ProcessHandle.of(Long.parseLong(old)).ifPresent(h -> {
                h.destroy();
                h.onExit().join();
            });
        }
        try {
            final Process p = new ProcessBuilder("python3", "stubs/server/server.py", "--port", String.valueOf(port),
                    "--seed", new File(seed).getAbsolutePath()).redirectErrorStream(true).start();
            System.setProperty("yunbaby.stubPid", String.valueOf(p.pid()));
            Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
            final CountDownLatch ready = new CountDownLatch(1);
            Thread reader = new Thread(() -> {
                try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = r.readLine()) != null; ) {
                        if (line.startsWith("listening")) ready.countDown();
                        if (line.startsWith("SMS ")) {
                            String[] f = line.split(" ");
                            CODES.put(f[1], f[2]);
                        }
                    }
                } catch (Exception ignored) {
                }
            });
            reader.setDaemon(true);
            reader.start();
            if (!ready.await(20, TimeUnit.SECONDS)) throw new IllegalStateException("stub server did not start");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper (and its clock, for delayed posts) until cond holds or ms pass; returns cond. */
    public static boolean idleUntil(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** A tap, then the main looper runs (ButterKnife's bound clicks take one tap at a time until it does). */
    public static void tap(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Builds the screen that `from` started, once it has; it must be of class cls. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return nextScreen(from, cls).get();
    }

    /** As next, with the controller that runs the screen's lifecycle. */
    public static <T extends Activity> ActivityController<T> nextScreen(Activity from, Class<T> cls) {
        assertTrue(idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 10000));
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup();
    }

    /** Destroys the screen; its code countdown on the fetch button then stops. */
    public static void assertCountdownEndsWith(ActivityController<?> screen, TextView fetch) {
        screen.pause().stop().destroy();
        String left = fetch.getText().toString();
        idleUntil(() -> false, 2000);
        assertEquals(left, fetch.getText().toString());
    }

    public static String smsCode(String phone) {
        return CODES.get(phone);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A request straight to the stub server (what a teacher would do there, or a check of its state). */
    public static JSONObject post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) {
                o.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
                StringBuilder b = new StringBuilder();
                for (String line; (line = r.readLine()) != null; ) b.append(line);
                return new JSONObject(b.toString());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the home screen, registers a parent through the app's own calls and logs in; returns the home. */
    public static HomeActivity registerAndLogin(String phone, String password) {
        AppSetManager.setAcceptPrivateStatus("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        if (!idleUntil(() -> !AppSetManager.getApiKey().equals(""), 10000)) throw new IllegalStateException("no app key");
        CODES.remove(phone);
        APIManager.requestCode(home, phone, false, null);
        if (!idleUntil(() -> smsCode(phone) != null, 10000)) throw new IllegalStateException("no code");
        final boolean[] done = {false};
        APIManager.regist(home, phone, password, smsCode(phone), () -> done[0] = true);
        if (!idleUntil(() -> done[0], 10000)) throw new IllegalStateException("not registered: " + lastToast());
        AppSetManager.setToken("");
        APIManager.login(home, phone, password, null);
        if (!idleUntil(() -> !AppSetManager.getToken().equals(""), 10000)) throw new IllegalStateException("no login");
        return home;
    }
}
