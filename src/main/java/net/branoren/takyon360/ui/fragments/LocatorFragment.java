/*
 * On creating its view, sends the stored user and login response as string extras to the locator
 * app and reports the result in messageTextView. If launching throws, it shows the download button
 * instead, whose click opens the app's store listing through downloading.
 */
package net.branoren.takyon360.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sdsmdg.tastytoast.TastyToast;

import net.branoren.takyon360.R;
import net.branoren.takyon360.utils.PreferencesData;

public class LocatorFragment extends Fragment {

    ProgressBar progress;
    TextView messageTextView;
    Button ButtonDownload;


    private String TAG = LocatorFragment.class.getName();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's layout parameters are not resolved against a
        // container.
        View v = inflater.inflate(R.layout.fragment_locator, null, false);

        ButterKnife.bind(this, v);

        // hand the login data over to the locator app
        try {
            // The fixed package limits delivery to the locator app; if it is missing,
            // startActivity throws ActivityNotFoundException, which the catch below handles.
            Intent intent = new Intent();
            intent.setAction("net.branoren.takyon360buzz");
            intent.setPackage("net.branoren.takyon360buzz");
            intent.setType("text/plain");
            // Both extras carry the toString() form of the stored objects.
            intent.putExtra("LOGIN_DATA", PreferencesData.getUser(getContext()).toString());
            intent.putExtra("USER_DATA", PreferencesData.getLoginResponse(getContext()).toString());
            startActivity(intent);

            // now showing success message
            progress.setVisibility(View.GONE);
            messageTextView.setText("LOCATOR APP OPENED");
        } catch (Throwable e) {
            // locator app could not be opened, offer the download
            progress.setVisibility(View.GONE);
            messageTextView.setText("YOU NEED LOCATOR APP FOR THIS");
            ButtonDownload.setVisibility(View.VISIBLE);
            Log.e(TAG, "Error while opening Other App: " + e.getMessage());
            TastyToast.makeText(getContext(), "Looks like " + getResources().getString(R.string.dependant_app_name) + " is not installed.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Click handler for ButtonDownload, wired by LocatorFragment_ViewBinding; it opens the listing
     * with ACTION_VIEW.
     */
    public void downloading(){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=net.branoren.takyon360buzz")));
    }

}
