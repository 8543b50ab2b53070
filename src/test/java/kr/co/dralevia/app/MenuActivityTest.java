/*
 * Robolectric tests that drive MenuActivity through its main_menuN buttons and the list screens
 * those buttons open. Each menu test clicks a button, pops the intent it started and checks the
 * target class, the extras or the chooser. The list test serves files from stubs/server at
 * server_address over a local HttpServer, then builds the list screen and idles the main looper
 * until its background read has set an adapter. A server is started only by tests that need it and
 * is stopped after every test.
 */
package kr.co.dralevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;

/** Runs the app's jobs from its launcher screen, as the manifest joins it. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a freshly set-up MenuActivity
     * with an empty queue of started activities.
     */
    private final MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
    private HttpServer server;

    /**
     * getIdentifier returns 0 when no resource has that name, so a missing main_menuN or menuN_url
     * surfaces as a failure in the lookup that uses the result.
     */
    private int id(String name, String type) {
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks main_menuN and returns what it started. */
    private Intent click(int n) {
        activity.findViewById(id("main_menu" + n, "id")).performClick();
        // Every menu click must call overridePendingTransition with fade_in, or this assertion
        // fails.
        assertEquals(android.R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        // The started intent is popped from the queue, so each call returns only this click's
        // intent, or null if nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Serves stubs/server on server_address, as the stand-in server does. */
    private void serveStubs() throws Exception {
        URI address = URI.create(activity.getString(R.string.server_address));
        // URI.getPort gives -1 when server_address has no port, which InetSocketAddress rejects,
        // so the address needs an explicit port.
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext("/", exchange -> {
            // The request path is resolved under stubs/server in the working directory; for
            // example, /menu13.html reads stubs/server/menu13.html.
            File file = new File("stubs/server", exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A length of -1 sends no body; a missing file answers 404, which makes openStream
            // throw in ListTask and leaves the list empty.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // The server is null in tests that never serve files; stop(0) frees the port for the next
        // test's bind.
        if (server != null) server.stop(0);
    }

    @Test
    public void startsTheMenuScreen() {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(activity.getApplication() instanceof GlobalApplication);
        assertNotNull(activity.getSupportActionBar().getCustomView());
        assertEquals("메뉴보기", text(activity, R.id.text_center));
        assertEquals(activity.getString(R.string.close), text(activity, R.id.text_left_menu));
        for (int n = 1; n <= 15; n++) {
            assertNotNull(((ImageButton) activity.findViewById(id("main_menu" + n, "id"))).getDrawable());
        }
    }

    @Test
    public void listMenusOpenTheirListScreens() {
        // Index n - 1 holds the expected screen of main_menuN: menu 2 opens MediaListView2, menus
        // 3, 4 and 12 open CateListView.
        Class<?>[] screens = {MediaListView.class, MediaListView2.class, CateListView.class, CateListView.class,
                MediaListView.class, MediaListView.class, MediaListView.class, MediaListView.class,
                MediaListView.class, MediaListView.class, MediaListView.class, CateListView.class};
        for (int n = 1; n <= 12; n++) {
            Intent intent = click(n);
            assertEquals(screens[n - 1].getName(), intent.getComponent().getClassName());
            assertEquals(activity.getString(id("menu" + n + "_url", "string")), intent.getStringExtra("strUrl"));
            assertEquals(activity.getString(id("menu" + n + "_name", "string")), intent.getStringExtra("strTitle"));
        }
    }

    /** Opens the list screen for the intent and idles the main looper until its AsyncTask has landed. */
    private ListAdapter list(Intent intent) throws InterruptedException {
        // CateListView is built whatever the intent names; it runs MediaListView's onCreate, so it
        // loads strUrl just as the others do.
        CateListView screen = Robolectric.buildActivity(CateListView.class, intent).setup().get();
        assertEquals(intent.getStringExtra("strTitle"), text(screen, R.id.text_center));
        ListView view = screen.findViewById(R.id.list_view);
        // Polls at most 500 times at 10 ms, about five seconds, because onPostExecute runs only
        // when the test idles the main looper.
        for (int i = 0; i < 500 && view.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The click on text_left_menu must finish the screen through onClick.
        screen.findViewById(R.id.text_left_menu).performClick();
        assertTrue(screen.isFinishing());
        // Null if no adapter was set within the wait.
        return view.getAdapter();
    }

    @Test
    public void listScreenShowsTheServersItems() throws Exception {
        serveStubs();
        Intent intent = click(3);
        ListAdapter items = list(intent);
        assertEquals(2, items.getCount());
        assertEquals("메뉴 3-1", items.getItem(0).toString());
        // The same intent with strUrl replaced gets a 404, so the read fails and an adapter with
        // zero items is still set.
        assertEquals(0, list(intent.putExtra("strUrl", "/missing.json")).getCount());
    }

    @Test
    public void serverPageMenusViewTheirPages() throws Exception {
        serveStubs();
        for (int n = 13; n <= 14; n++) {
            Intent intent = click(n);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // The 200 check needs menu13.html and menu14.html under stubs/server.
            assertEquals(activity.getString(R.string.server_address) + "/menu" + n + ".html", intent.getDataString());
            assertEquals(200, ((HttpURLConnection) new URL(intent.getDataString()).openConnection()).getResponseCode());
        }
    }

    @Test
    public void shareMenuOffersTheStoreLink() {
        Intent chooser = click(15);
        assertEquals("Share APP", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // Menu 15 starts a chooser; the send intent it wraps is carried in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=kr.co.dralevia.app", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void closesFromTheLeftWordOrBackAndPassesOtherKeysOn() {
        // Keys other than back return false and leave the screen open; back returns true and
        // finishes, even with a null event.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertTrue(activity.isFinishing());

        // A fresh activity is needed because the first one is already finishing.
        MenuActivity other = Robolectric.buildActivity(MenuActivity.class).setup().get();
        other.findViewById(R.id.text_left_menu).performClick();
        assertTrue(other.isFinishing());
    }
}
