/*
 * The menu either swaps a fragment into R.id.container or, for the notice board and change
 * password, queues a job through requesting. That job's answer comes back over EventBus, and only
 * while the activity is started. Every success handler first runs succeeded, which closes the
 * progress dialog and reports whether the status code is 1, and every fail handler runs failing.
 * siblingId survives recreation through the saved state, so showingHome can always give
 * HomeFragment the current sibling.
 */
package net.branoren.takyon360.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.path.android.jobqueue.Job;
import com.sdsmdg.tastytoast.TastyToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.branoren.takyon360.MyApplication;
import net.branoren.takyon360.R;
import net.branoren.takyon360.events.CalenderEventsEvent;
import net.branoren.takyon360.events.LoadNotificationEvent;
import net.branoren.takyon360.events.NoticeBoardEvent;
import net.branoren.takyon360.events.SiblingLoginEvent;
import net.branoren.takyon360.events.StudentDetailsEvent;
import net.branoren.takyon360.jobs.NoticeBoardJob;
import net.branoren.takyon360.jobs.StudentDetailsJob;
import net.branoren.takyon360.models.CalenderEventResponse;
import net.branoren.takyon360.models.CategoriesBeanX;
import net.branoren.takyon360.models.GenericResponse;
import net.branoren.takyon360.models.Siblings;
import net.branoren.takyon360.models.UserIdSubmission;
import net.branoren.takyon360.ui.fragments.CalendarFragment;
import net.branoren.takyon360.ui.fragments.ChangePasswordDialogFragment;
import net.branoren.takyon360.ui.fragments.CommunicateFragment;
import net.branoren.takyon360.ui.fragments.GalleryFragment;
import net.branoren.takyon360.ui.fragments.HomeFragment;
import net.branoren.takyon360.ui.fragments.LocatorFragment;
import net.branoren.takyon360.ui.fragments.WeeklyPlanFragment;
import net.branoren.takyon360.utils.PreferencesData;
import net.branoren.takyon360.utils.ReusableClass;
import net.branoren.takyon360.utils.SharedPreferenceStore;

/**
 * Hosts the screens, opened from its menu, starting on the home screen of the first sibling, later
 * of the one picked there. It fetches what the notice board and the change password dialog need
 * before opening them, and passes the calendar's events and a sibling's new login response to
 * their screens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Null until showingProgress first runs, which is why succeeded and failing check it before
     * dismissing.
     */
    private SweetAlertDialog pDialog;
    /** The sibling whose login response is stored, which the home screen shows. */
    private int siblingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ReusableClass.updateResources(MainActivity.this);
        // On first creation the home screen is shown for the first sibling. On recreation the
        // fragment manager restores the displayed fragment itself, so only siblingId is read back
        // and showingHome is not repeated.
        if (savedInstanceState == null) {
            Siblings[] siblings = PreferencesData.getLoginResponse(MainActivity.this).getSiblings();
            // Example: a first sibling with studentID "1024" gives 1024; an empty sibling array
            // gives 0. The id must be numeric, or parseInt throws.
            siblingId = siblings.length > 0 ? Integer.parseInt(siblings[0].getStudentID()) : 0;
            showingHome();
        } else {
            siblingId = savedInstanceState.getInt("SIBLINGS_ID");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key HomeFragment receives as its argument.
        outState.putInt("SIBLINGS_ID", siblingId);
    }

    private void showingHome() {
        Bundle bundle = new Bundle();
        bundle.putInt("SIBLINGS_ID", siblingId);
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(bundle);
        // replace without addToBackStack, so back leaves the activity instead of returning to an
        // earlier screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, homeFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        switch (item.getItemId()) {
            // Home is rebuilt with the current siblingId, so it returns early instead of sharing
            // the generic replace below.
            case R.id.action_home:
                showingHome();
                getSupportActionBar().setTitle(item.getTitle());
                return true;
            case R.id.action_communicate:
                fragment = new CommunicateFragment();
                break;
            case R.id.action_calendar:
                fragment = new CalendarFragment();
                break;
            case R.id.action_weekly_plan:
                fragment = new WeeklyPlanFragment();
                break;
            case R.id.action_gallery:
                fragment = new GalleryFragment();
                break;
            case R.id.action_locator:
                fragment = new LocatorFragment();
                break;
            // These two items do not switch screens; the dialog opens only once the job's answer
            // reaches the matching success handler.
            case R.id.action_notice_board:
                requesting(new NoticeBoardJob(userIdSubmission()));
                return true;
            case R.id.action_change_password:
                requesting(new StudentDetailsJob(userIdSubmission()));
                return true;
            default:
                // Unknown items go to the default handling, which returns false when nothing
                // handles them.
                return super.onOptionsItemSelected(item);
        }
        // Reached only by the fragment cases, each of which assigned fragment before breaking.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        getSupportActionBar().setTitle(item.getTitle());
        return true;
    }

    /**
     * Built fresh on each request with the stored user id.
     */
    private UserIdSubmission userIdSubmission() {
        UserIdSubmission userIdSubmission = new UserIdSubmission();
        userIdSubmission.setUserId(PreferencesData.getUserId(MainActivity.this));
        return userIdSubmission;
    }

    public void requesting(Job job) {
        // Without a network only the toast appears, and no dialog is shown that a handler would
        // have to close.
        if (ReusableClass.isNetworkAvailable(MainActivity.this)) {
            showingProgress();
            MyApplication.addJobInBackground(job);
        } else {
            TastyToast.makeText(MainActivity.this, "Sorry no internet connection.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    /**
     * A progress dialog that stays until the awaited answer arrives.
     */
    public void showingProgress() {
        // Each call replaces the reference with a new dialog.
        pDialog = ReusableClass.showingProgress(MainActivity.this, "Loading ...");
    }

    /**
     * Closes the progress dialog and tells whether the answer has status code 1; any other code
     * shows the server's message.
     */
    private boolean succeeded(GenericResponse response) {
        if (pDialog != null) {
            pDialog.dismiss();
        }
        // Example: status 0 with message "Invalid user" shows that message and returns false, so
        // the caller skips its success path.
        if (response.getStatusCode() != 1) {
            TastyToast.makeText(MainActivity.this, response.getStatusMessage(), TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
        return response.getStatusCode() == 1;
    }

    private void failing() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
        TastyToast.makeText(MainActivity.this, "Unable to communicate with server, please try again after sometime.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(CalenderEventsEvent.Success event) {
        CalenderEventResponse calenderEventResponse = event.getResponse();
        // The user may have left the calendar before the answer arrived; then the data is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // succeeded comes first in the condition so the dialog closes even when the calendar is no
        // longer shown. Putting the instanceof check first would skip the dismissal.
        if (succeeded(calenderEventResponse) && fragment instanceof CalendarFragment) {
            ((CalendarFragment) fragment).loadingEventData(calenderEventResponse);
        }
    }

    public void onEventMainThread(CalenderEventsEvent.Fail event) {
        failing();
    }

    /**
     * Stores the sibling's login response and has the home screen reload it.
     */
    public void onEventMainThread(SiblingLoginEvent.Success event) {
        if (succeeded(event.getResponse())) {
            // Overwrites the stored login response, so later reads of it describe the picked
            // sibling.
            SharedPreferenceStore.storeValue(MainActivity.this, "loginResponse", event.getResponse().toString());
            // Updated so a later Home item or a recreation shows this sibling again.
            siblingId = event.getSiblingId();
            // Posted sticky so that the last event is kept for subscribers that register later.
            EventBus.getDefault().postSticky(new LoadNotificationEvent.Success(true, event.getSiblingId()));
        }
    }

    public void onEventMainThread(SiblingLoginEvent.Fail event) {
        failing();
    }

    /**
     * Lets the user pick a category, whose items the notice board list then shows.
     */
    public void onEventMainThread(NoticeBoardEvent.Success event) {
        if (succeeded(event.getResponse())) {
            // Final so the click listener below can read it.
            final ArrayList<CategoriesBeanX> categories = event.getResponse().getCategories();
            // names keeps the categories' order, so the tapped index picks the matching category.
            // Example: three categories fill names[0] to names[2], and tapping the second passes
            // categories.get(1).
            String[] names = new String[categories.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = categories.get(i).getCategory();
            }
            new AlertDialog.Builder(MainActivity.this)
                    .setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The category travels as a JSON string extra for the list screen to
                            // parse.
                            startActivity(new Intent(MainActivity.this, NoticeBoardListActivity.class)
                                    .putExtra("CATEGORY", new Gson().toJson(categories.get(which))));
                        }
                    })
                    .show();
        }
    }

    public void onEventMainThread(NoticeBoardEvent.Fail event) {
        failing();
    }

    public void onEventMainThread(StudentDetailsEvent.Success event) {
        if (succeeded(event.getResponse())) {
            Bundle bundle = new Bundle();
            // Handed over as a Parcelable, which is why StudentDetailsResponse writes its labels
            // to a parcel.
            bundle.putParcelable("studentDetailsResponse", event.getResponse());
            ChangePasswordDialogFragment changePasswordDialogFragment = new ChangePasswordDialogFragment();
            changePasswordDialogFragment.setArguments(bundle);
            changePasswordDialogFragment.show(getSupportFragmentManager(), "changePasswordDialogFragment");
        }
    }

    public void onEventMainThread(StudentDetailsEvent.Fail event) {
        failing();
    }
}
