/*
 * Base for the Robolectric tests: each test starts MainActivity, opens screens through the drawer,
 * and reads rows, the clipboard, toasts and started intents. Background fetches do not run when a
 * screen starts them; they wait in heldTasks until finishTasks. A test therefore sets the screen's
 * address field first, to a page from serve or to NO_PAGE, and then calls finishTasks. The server
 * from serve lives until the next serve or the end of the test.
 */
package hashtags.tiktok.socaltags;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a user does and holds each background fetch until the test has pointed the
 * screen's address at a page served here (or at a closed local port: the built-in lists), so no
 * test reaches the web.
 */
public abstract class AppTestSupport {

    /** A local port nothing listens on: the fetch fails at once. */
    static final String NO_PAGE = "http://127.0.0.1:1/";

    /**
     * Filled by the executor set in holdTasks and drained in order by finishTasks.
     */
    final ArrayDeque<Runnable> heldTasks = new ArrayDeque<>();
    /**
     * Guarded by its own lock because the server thread appends while the test thread may read it.
     */
    final List<String> requests = new ArrayList<>();
    HttpServer server;

    @Before
    public void holdTasks() {
        // Runs before each test, so every AsyncTask the screens execute is queued here instead of
        // starting.
        ShadowPausedAsyncTask.overrideExecutor(heldTasks::add);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves the page at every path and returns its address; each request's path is recorded. */
    String serve(String html) throws IOException {
        // Only one server at a time: a second serve in the same test stops the first, so the
        // earlier address stops answering.
        stopServer();
        // Port 0 lets the system pick a free loopback port, which the returned address reads back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The root context matches every path, so any address under the returned one gets the same
        // page.
        server.createContext("/", exchange -> {
            synchronized (requests) {
                requests.add(exchange.getRequestURI().toString());
            }
            byte[] body = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // The length is the UTF-8 byte count rather than the character count, so a page with
            // non-ASCII text is sent whole.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static MainActivity start() {
        // setup takes the activity through create, start and resume; idle then runs whatever that
        // posted to the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps the drawer item and returns the screen it shows. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T open(MainActivity activity, int itemId) {
        NavigationView navigationView = activity.findViewById(R.id.navigation_view);
        // Runs the menu item's action as a tap would, which reaches the drawer's item listener.
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        idle();
        return (T) shown(activity);
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_framelayout);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the held fetches, and those their results start, then shows their results. */
    void finishTasks() {
        idle();
        // Idling after each task lets its result, posted to the main looper, reach the screen. A
        // task that this result queues is run by the same loop, so the method returns only once
        // the queue is empty.
        while (!heldTasks.isEmpty()) {
            heldTasks.poll().run();
            idle();
        }
    }

    /** Taps a list row as a finger does: down and up on it. */
    static void tapRow(RecyclerView list, int position) {
        // Laying out first gives the row a view with a position to touch.
        layOut(list);
        View row = list.getLayoutManager().findViewByPosition(position);
        // One pixel inside the row's top-left corner, in the list's own coordinates.
        float x = row.getLeft() + 1;
        float y = row.getTop() + 1;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The same point with a short gap, so a gesture detector reads the pair as a single tap
        // rather than a scroll or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void layOut(View view) {
        // A fixed 480 by 4000 pixel box; only rows that fit in it get views, so past that
        // findViewByPosition returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    /** The texts of a list's rows, each row's text views joined with "|". */
    static List<String> rows(RecyclerView list) {
        layOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every row must have a view here, so this works only for lists short enough to fit in
            // layOut's box.
            rows.add(texts(list.getLayoutManager().findViewByPosition(i)));
        }
        return rows;
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder joined = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    // Empty texts are skipped and the separator goes only between non-empty parts:
                    // a text plus Copy and Share buttons gives "text|Copy|Share", and a tag with a
                    // blank count gives just the tag.
                    joined.append(joined.length() > 0 ? "|" : "").append(text);
                }
            }
        }
        return joined.toString();
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // This fails when nothing has been copied, since there is then no primary clip.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent started() {
        // Takes the next started intent off Robolectric's queue, so a second call returns the one
        // after it, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
