package net.branoren.takyon360;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens opened from the main screen: their action bar shows an up arrow that closes
 * them.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
