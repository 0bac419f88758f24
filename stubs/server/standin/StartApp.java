/*
 * The program's start here, where Robolectric is its host: it does the host's part and no more.
 * It starts the stand-in server, points the app at it, opens the launcher activity named in the
 * manifest, signs in as the user given by -Dusername and -Dpassword, and prints the screen the app
 * reaches. Run it with: mvn -q test -Dtest=StartApp -Dusername=parent -Dpassword=parent123
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.branoren.takyon360.R;
import net.branoren.takyon360.utils.SharedPreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(0);
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceStore.storeValue(context, "BASE_URL", server.apiUrl());
        Activity screen = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        ((EditText) screen.findViewById(R.id.EditTextUsername)).setText(System.getProperty("username", ""));
        ((EditText) screen.findViewById(R.id.EditTextPassword)).setText(System.getProperty("password", ""));
        screen.findViewById(R.id.LoginButton).performClick();
        Intent next = null;
        for (int i = 0; i < 250 && next == null && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        if (next != null) {
            screen = open(next);
        }
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        print(screen.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        server.stop();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
