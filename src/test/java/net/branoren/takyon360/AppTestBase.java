package net.branoren.takyon360;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.branoren.takyon360.ui.LoginActivity;
import net.branoren.takyon360.ui.MainActivity;
import net.branoren.takyon360.utils.SharedPreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Starts the stand-in server with its seed data for each test, points the app at it, and closes
 * the test's activities afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // A new EventBus for each test: the old one's main thread poster may wait for a message
        // that ended with the last test's looper.
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
        server = new StandInServer(0);
        SharedPreferenceStore.storeValue(RuntimeEnvironment.getApplication(), "BASE_URL", server.apiUrl());
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // the activity finished itself
            }
        }
        server.stop();
    }

    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Starts the activity that the last one asked for.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity());
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /**
     * Signs in through the launcher screen and opens the main screen it leads to.
     */
    protected MainActivity signIn(String userName, String password) throws Exception {
        return next(login(userName, password));
    }

    protected LoginActivity login(String userName, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login.findViewById(R.id.EditTextUsername), userName);
        type(login.findViewById(R.id.EditTextPassword), password);
        click(login.findViewById(R.id.LoginButton));
        return login;
    }

    protected static void type(View editText, String text) {
        ((EditText) editText).setText(text);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the value is there (not null, not false), while the jobs work.
     */
    protected static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            T found = value.get();
            if (found != null && !Boolean.FALSE.equals(found)) {
                return found;
            }
            Thread.sleep(20);
        }
        fail("timed out");
        return null;
    }

    protected static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until the latest SweetAlert dialog reads "title: text", as the server's answer sets it.
     */
    protected static void waitForAlert(String titleAndText) throws InterruptedException {
        waitFor(() -> titleAndText.equals(text(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text))
                + ": " + text(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text))));
    }

    /**
     * Asks the stand-in server directly, to see what the app changed there.
     */
    protected JsonObject call(String name, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.apiUrl() + name).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Does what a pull on the SwipeRefreshLayout does: calls its refresh listener.
     */
    protected static void pullToRefresh(View swipeRefreshLayout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefreshLayout)).onRefresh();
    }

    /**
     * Opens the search action of the screen and types the query.
     */
    protected static void search(Activity activity, String query) {
        click(activity.findViewById(R.id.action_search));
        searchView(activity.getWindow().getDecorView()).setQuery(query, false);
        idle();
    }

    private static SearchView searchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = searchView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String text(View textView) {
        return ((TextView) textView).getText().toString();
    }
}
