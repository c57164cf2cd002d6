package com.dalbetro.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.network.SecureApiClient;

import com.dalbetro.shop.Activities.SplashScreen;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Android's part under Robolectric: starts the screens the app asks for, runs the main thread while the replies
 * of the stand-in server arrive, and reads what a screen shows.
 */
public final class Host {

    /** The application of the test that called backend() last: each test has its own. */
    private static Object testApplication;

    /** The stand-in with the app registered by the hash the app sends. */
    public static ShopServer backend() {
        runRetrofitCallbacksOnTheMainThread();
        // Frames (and so the splash animation) follow the clock instead of running to their end at once.
        ShadowChoreographer.setPaused(true);
        // The host drops the main thread's queue between tests, with the task that re-arms ButterKnife's clicks
        // when a test ended right after one: re-armed here, as on a device that task always runs.
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShopServer server = Backend.server();
        if (RuntimeEnvironment.getApplication() != testApplication) {
            // Answers to an earlier test's calls would reach this test's main thread, for screens that are gone:
            // they are let arrive, then dropped with the rest of that test's queue.
            testApplication = RuntimeEnvironment.getApplication();
            long end = System.currentTimeMillis() + 20000;
            while (callsInFlight() > 0 && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
        }
        server.registerApp("com.dalbetro.shop", SplashScreen.md5Hex("APP_SECRET_PLACEHOLDER"));
        return server;
    }

    /**
     * On a device Retrofit sees the Dalvik VM and hands its callbacks to the main thread; under Robolectric it
     * sees the JVM. It reads the VM name once, when its Platform class starts.
     */
    private static void runRetrofitCallbacksOnTheMainThread() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Host.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen the app asked for last, from this one or from the application, started; null if none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent == null ? null : start(intent);
    }

    /**
     * Runs the main thread, 50 ms of its clock at a time, until the condition holds (at most 20 s). While the app
     * waits for the stand-in its clock stands still, as if the network answered at once.
     */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out, calls in flight: " + callsInFlight());
            }
            if (callsInFlight() > 0) {
                ShadowLooper.idleMainLooper();
            } else {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Follows the screens the app opens, from this one, until one of the given class shows. */
    public static <T extends Activity> T followTo(Activity from, Class<T> type, List<String> shown) {
        Activity current = from;
        while (!type.isInstance(current)) {
            final Activity waiting = current;
            final Activity[] opened = new Activity[1];
            try {
                runUntil(() -> (opened[0] = next(waiting)) != null);
            } catch (AssertionError e) {
                throw new AssertionError("no screen opened from " + describe(waiting), e);
            }
            current = opened[0];
            shown.add(describe(current));
        }
        return type.cast(current);
    }

    /** Calls to the stand-in that the app's client is running now. */
    static int callsInFlight() {
        return appClient().dispatcher().runningCallsCount();
    }

    /** The app's HTTP client, behind SecureApiClient's service. */
    static OkHttpClient appClient() {
        try {
            Object handler = Proxy.getInvocationHandler(SecureApiClient.getService());
            Field retrofit = handler.getClass().getDeclaredField("this$0");
            retrofit.setAccessible(true);
            return (OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen's name and the texts a person sees on it. */
    public static String describe(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return activity.getClass().getSimpleName() + ": " + String.join(" | ", texts);
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
