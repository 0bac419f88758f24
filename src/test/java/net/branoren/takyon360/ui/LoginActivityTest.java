package net.branoren.takyon360.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import net.branoren.takyon360.AppTestBase;
import net.branoren.takyon360.R;
import net.branoren.takyon360.utils.PreferencesData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void launcherShowsTheSignInForm() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, launch);
        assertNotNull(login.findViewById(R.id.EditTextUsername));
        assertNotNull(login.findViewById(R.id.EditTextPassword));
    }

    @Test
    public void signingInStoresTheUserAndOpensHome() throws Exception {
        MainActivity main = signIn("parent", "parent123");
        assertEquals("1", PreferencesData.getUserId(main));
        assertEquals("parent", PreferencesData.getUser(main).toString().replaceAll(".*\"userName\":\"([^\"]+)\".*", "$1"));
        assertEquals("Sami Haddad", ((TextView) main.findViewById(R.id.textViewStudentName)).getText().toString());
        assertTrue(main.findViewById(R.id.recyclerView) != null);
    }
}
