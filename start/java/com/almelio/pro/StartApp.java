package com.almelio.pro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almelio.pro.app.App;
import com.android.volley.RequestQueue;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.ApiStub;

/**
 * The start: the backend stand-in on this machine, one of its seeded accounts stored as a finished
 * sign-in would, then Robolectric creates App and launches MainActivity; once the first answers are
 * in, it prints the screen's visible texts and saves a screenshot. The tests start the app the same
 * way, through these helpers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static final String SEED = System.getProperty("stub.seed", "stubs/seed.json");

    private static final AtomicInteger pending = new AtomicInteger();
    private ApiStub stub;

    /** Starts the stand-in on this machine with a seed's state. */
    public static ApiStub startStub(String seed) throws Exception {
        return ApiStub.start(Integer.getInteger("stub.port", 18088), seed);
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** Stores an account in the app's preferences, as a finished sign-in does. */
    public static void signIn(long accountId, String accessToken) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getString(R.string.settings_file), Context.MODE_PRIVATE).edit()
                .putLong(context.getString(R.string.settings_account_id), accountId)
                .putString(context.getString(R.string.settings_account_access_token), accessToken)
                .commit();
    }

    /** Launches MainActivity as the launcher does and waits for its first answers. */
    public static MainActivity launch() {
        // Robolectric creates no content provider by itself: Picasso's, as the manifest names it
        Robolectric.setupContentProvider(PicassoProvider.class, "com.almelio.pro.com.squareup.picasso");
        pending.set(0);
        App.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                pending.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                pending.decrementAndGet();
            }
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until every request sent is answered and its answer handled. */
    public static void settle() {
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the backend did not answer in time");
            }
        } while (pending.get() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible views under a view, one a line. */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void start() throws Exception {
        stub = startStub(SEED);
        signIn(Long.getLong("account", 1), System.getProperty("token", "ana-7f3a91"));
        MainActivity activity = launch();
        for (int i = 0; i < 50; i++) { // the slide images load apart from the API's answers
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("--- the first screen's visible texts ---");
        System.out.print(visibleTexts(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("--- screenshot: " + png + " ---");
    }
}
