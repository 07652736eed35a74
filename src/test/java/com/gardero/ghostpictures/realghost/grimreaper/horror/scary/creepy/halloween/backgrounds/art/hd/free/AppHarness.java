/*
 * Gives each Robolectric test a fresh ApiServer and points the app's static
 * ApiConstants.SERVER_URL at it, then stops that server and any replyWith server afterwards. The
 * static helpers start MainActivity, reach the fragment view on screen, open favourites, drain the
 * main looper and tap list items the way a finger would.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils.ApiConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/**
 * Runs the app against the API server stand-in; fetch tasks run at once, their results on idle().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected ApiServer server;
    private HttpServer ownServer;
    private String ownReply;

    @Before
    public void startServer() throws Exception {
        // With an executor that runs each Runnable at once, execute() does the network call on the
        // test thread before it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = new ApiServer();
        // SERVER_URL is static, so it must be set again in every test; replyWith overwrites it.
        ApiConstants.SERVER_URL = server.getUrl();
    }

    @After
    public void stopServers() {
        server.stop();
        if (ownServer != null) {
            ownServer.stop(0);
        }
    }

    protected static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The view of the fragment on top in frame_layout, or of its child fragment at page. */
    protected static View screen(MainActivity activity, int... page) {
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // page indexes the child fragments as getFragments lists them; the tests use 0 for the
        // Wallpapers tab and 1 for the GIFs tab.
        return page.length == 0 ? top.getView() : top.getChildFragmentManager().getFragments().get(page[0]).getView();
    }

    protected static void openFavorites(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_favorites);
        idle();
    }

    protected static void idle() {
        // Runs every task already due on the main looper without moving its clock, such as posted
        // task results and fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Points the app at a server of the test's own that answers every request with body. */
    protected void replyWith(String body) throws Exception {
        // ownReply is set before the early return, so a second call in the same test only changes
        // the body the running server sends.
        ownReply = body;
        if (ownServer != null) {
            return;
        }
        ownServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ownServer.createContext("/", exchange -> {
            byte[] bytes = ownReply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        ownServer.start();
        ApiConstants.SERVER_URL = "http://127.0.0.1:" + ownServer.getAddress().getPort() + "/api.php";
    }

    /** A finger tap on the list's child at position, as RecyclerItemClickListener sees it. */
    protected static void tap(RecyclerView list, int position) {
        // findViewByPosition gives null for an item that is not laid out, and the next line then
        // throws.
        View child = list.getLayoutManager().findViewByPosition(position);
        // The child's centre, in the list's coordinates, which findChildViewUnder uses.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, inside the tap timeout, so GestureDetector counts it
        // as a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
