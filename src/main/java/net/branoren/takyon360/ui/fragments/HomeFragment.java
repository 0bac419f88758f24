/*
 * Shows the signed-in user's card and notification list, both read from the "loginResponse" JSON
 * kept in SharedPreferenceStore rather than fetched here. The shown sibling comes from the
 * "SIBLINGS_ID" argument; loadingData finds that sibling in the stored siblings, fills the card,
 * then refills the adapter. Picking a sibling from the arrow menu or pulling to refresh queues a
 * SiblingLoginJob, and a LoadNotificationEvent with a true read status switches siblingId and
 * reloads. A NotificationReadEvent with status 1 removes the read notification from the stored
 * JSON.
 */
package net.branoren.takyon360.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import net.branoren.takyon360.MyApplication;
import net.branoren.takyon360.R;
import net.branoren.takyon360.events.LoadNotificationEvent;
import net.branoren.takyon360.events.NotificationReadEvent;
import net.branoren.takyon360.jobs.SiblingLoginJob;
import net.branoren.takyon360.models.LoginResponse;
import net.branoren.takyon360.models.Notification;
import net.branoren.takyon360.models.Siblings;
import net.branoren.takyon360.ui.MainActivity;
import net.branoren.takyon360.utils.ReusableClass;
import net.branoren.takyon360.utils.SharedPreferenceStore;
import net.branoren.takyon360.widgets.NotificationListAdapter;

public class HomeFragment extends Fragment {

    private static final String TAG = HomeFragment.class.getSimpleName();

    private NotificationListAdapter notificationListAdapter;
    /**
     * Compared as a string with each sibling's student ID in loadingData.
     */
    private int siblingId = 0;
    /**
     * Index of siblingId in the stored siblings array; keeps its last value, starting at 0, when
     * no sibling matches.
     */
    private int siblingPosition = 0;

    RecyclerView recyclerView;
    LinearLayout noDataLinearLayout;
    ProgressBar progress;
    SwipeRefreshLayout swipeRefreshLayout;

    // User data views

    CircleImageView imageViewStudentImage;
    TextView textViewStudentName;
    TextView textViewClassAndDetails;
    TextView textViewParentName;

    ImageView topArrowImage;

    LinearLayoutManager linearLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        ButterKnife.bind(this, v);

        // getArguments() is null for a fragment created without arguments, so this line then
        // throws.
        siblingId = getArguments().getInt("SIBLINGS_ID");
        // RecyclerView setup
        notificationListAdapter = new NotificationListAdapter(getContext());
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(notificationListAdapter);



        ReusableClass.setVectorBackground(getContext(), R.drawable.ic_arrow_drop_down_red, topArrowImage,R.color.colorPrimary);
        // Runs after the adapter is attached because loadingData refills notificationListAdapter.
        loadingData();

        // Lists the stored siblings; picking one signs in for that sibling.
        topArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the siblings from storage on each tap, so the menu follows the latest
                // stored login response.
                final Siblings[] siblings = LoginResponse.fromJson(SharedPreferenceStore.getValue(getContext(), "loginResponse", "")).getSiblings();
                String[] names = new String[siblings.length];
                for (int i = 0; i < names.length; i++) {
                    names[i] = siblings[i].getStudentName();
                }
                // Row i of the menu is siblings[i], so the tapped index picks the student ID
                // passed to MainActivity.requesting.
                new AlertDialog.Builder(getContext())
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((MainActivity) getActivity()).requesting(new SiblingLoginJob(siblings[which].getStudentID()));
                            }
                        })
                        .show();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh does not reload the list itself; it queues a SiblingLoginJob for
                // siblingId, and the swipe spinner keeps turning until loadingData stops it.
                if (ReusableClass.isNetworkAvailable(getContext())) {
                    // start progressDialog notifying the user
                    ((MainActivity) getActivity()).showingProgress();
                    MyApplication.addJobInBackground(new SiblingLoginJob(String.valueOf(siblingId)));
                } else {
                    TastyToast.makeText(getContext(), "Sorry no internet connection.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                }
            }
        });
        return v;
    }

    // Loading notification data with respect to the SiblingID
    private void loadingData() {
        progress.setVisibility(View.VISIBLE);

        // fetch loginResponse content from SharedPreferences
        LoginResponse loginResponse = LoginResponse.fromJson(SharedPreferenceStore.getValue(getContext(), "loginResponse", ""));

        // Set student/parent details
        if (loginResponse.getUserType().equalsIgnoreCase("Parent") || loginResponse.getUserType().equalsIgnoreCase("Student")) { // Parent or student

            Siblings[] siblings = loginResponse.getSiblings();

            // finding the siblingsId's position for accessing the data correctly
            for (int i = 0; i < siblings.length; i++) {
                // Example: siblingId 42 matches a sibling whose student ID is "42" at index 2, so
                // siblingPosition becomes 2; a later match would overwrite an earlier one.
                if (String.valueOf(siblingId).equals(siblings[i].getStudentID()))
                    siblingPosition = i;
            }

            if (siblings.length > 0) {
                // A null or empty image URL falls back to the bundled empty avatar.
                if (!((siblings[siblingPosition].getProfileImage() == null) || siblings[siblingPosition].getProfileImage().equalsIgnoreCase(""))) {
                    Glide.with(this).load(siblings[siblingPosition].getProfileImage()).into(imageViewStudentImage);
                } else {
                    imageViewStudentImage.setImageDrawable(getActivity().getDrawable(R.drawable.empty_avatar));
                }

                textViewStudentName.setText(siblings[siblingPosition].getStudentName());
                textViewClassAndDetails.setText("Class - " + siblings[siblingPosition].getClassName());
                textViewParentName.setText(loginResponse.getName());
            }

        } else { // Other user types

            // Other user types show their own image, name and school, and hide the parent-name
            // line.
            if (!((loginResponse.getProfileImage() == null) || loginResponse.getProfileImage().equalsIgnoreCase(""))) {
                Glide.with(this).load(loginResponse.getProfileImage()).into(imageViewStudentImage);

            } else {
                imageViewStudentImage.setImageDrawable(getActivity().getDrawable(R.drawable.empty_avatar));
            }

            textViewStudentName.setText(loginResponse.getName());
            textViewClassAndDetails.setText(loginResponse.getSchoolName());

            textViewParentName.setVisibility(View.GONE);
        }



        // Extracting notifications and loading to RecyclerView
        ArrayList<Notification> notifications = loginResponse.getNotification();

        for (int i = 0; i < notifications.size(); i++) {
            Log.e("notiiiiiiii",loginResponse.getNotification().get(i).getType());
        }

        // Cleared first so a reload replaces the list instead of appending to it.
        notificationListAdapter.clearAll();

        // The empty-state layout is shown only when the stored list is empty.
        if (notifications.size()!=0){
            notificationListAdapter.addAll(notifications);
            noDataLinearLayout.setVisibility(View.INVISIBLE);
        }else {
            noDataLinearLayout.setVisibility(View.VISIBLE);
        }

        progress.setVisibility(View.INVISIBLE);

        // Stops the spinner started by a swipe refresh.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onStart() {
        super.onStart();
        // registerSticky hands over the latest sticky event of each handled type on start,
        // including one posted while stopped.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final LoadNotificationEvent.Success event) {

        // Only a true read status switches the shown sibling; the event is removed either way, so
        // it is handled once.
        if (event.getReadStatus()) {

            siblingId = event.getSiblingId();
            // A recreated fragment starts from its arguments, so they keep the shown sibling.
            getArguments().putInt("SIBLINGS_ID", siblingId);
            loadingData();
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEventMainThread(final NotificationReadEvent.Success event) {

        // Status code 1 marks success; on other codes the stored list is left unchanged.
        if (event.genericResponse().getStatusCode() == 1) {

            LoginResponse loginResponse = LoginResponse.fromJson(SharedPreferenceStore.getValue(getContext(), "loginResponse", ""));

            ArrayList<Notification> notifications = loginResponse.getNotification();

            // The event's position is used as an index into the stored notification list.
            notifications.remove(event.getPosition());

            loginResponse.setNotification(notifications);

            // Writes the shortened list back so the next loadingData leaves it out; the visible
            // list is not refreshed here.
            SharedPreferenceStore.storeValue(getContext(), "loginResponse", loginResponse.toString());

            Log.d(TAG, "Notification read successfully");
        }

        EventBus.getDefault().removeStickyEvent(event);
    }
}
