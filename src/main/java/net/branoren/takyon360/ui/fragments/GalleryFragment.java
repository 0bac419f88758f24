/*
 * Loads the signed-in user's gallery through a background job and shows it in a list. onCreateView
 * sets up the adapter and starts the first load, and each pull to refresh starts another. The
 * job's answer comes back as a GalleryEvent through EventBus. The handlers then replace the list,
 * toggle the empty view and stop both progress indicators.
 */
package net.branoren.takyon360.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.sdsmdg.tastytoast.TastyToast;

import de.greenrobot.event.EventBus;

import net.branoren.takyon360.MyApplication;
import net.branoren.takyon360.R;
import net.branoren.takyon360.events.GalleryEvent;
import net.branoren.takyon360.jobs.GalleryJob;
import net.branoren.takyon360.models.GalleryResponse;
import net.branoren.takyon360.models.UserIdSubmission;
import net.branoren.takyon360.utils.PreferencesData;
import net.branoren.takyon360.utils.ReusableClass;
import net.branoren.takyon360.widgets.GalleryListAdapter;

/**
 * The school's gallery, reloaded on pull to refresh.
 */
public class GalleryFragment extends Fragment {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout noData;
    ProgressBar progress;

    private GalleryListAdapter galleryListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        ButterKnife.bind(this, view);

        // The adapter is created before the first load, so the success handler always has one to
        // fill.
        galleryListAdapter = new GalleryListAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(galleryListAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadingData();
            }
        });
        // This first load fills the list without a pull; every later load comes from the refresh
        // listener.
        loadingData();
        return view;
    }

    private void loadingData() {
        // With no connection, no job is queued and only a toast is shown.
        if (ReusableClass.isNetworkAvailable(getContext())) {
            progress.setVisibility(View.VISIBLE);
            UserIdSubmission userIdSubmission = new UserIdSubmission();
            // The user id is read from the stored login response, so this needs a signed-in user.
            userIdSubmission.setUserId(PreferencesData.getUserId(getContext()));
            MyApplication.addJobInBackground(new GalleryJob(userIdSubmission));
        } else {
            TastyToast.makeText(getContext(), "Sorry no internet connection.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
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

    public void onEventMainThread(GalleryEvent.Success event) {
        GalleryResponse galleryResponse = event.getResponse();
        if (galleryResponse.getStatusCode() == 1) {
            // addAll replaces everything the adapter held, so a refresh does not add duplicates.
            galleryListAdapter.addAll(galleryResponse.getGallery());
            // The empty view appears only after a successful answer with no images; on an error
            // status it keeps its last state.
            noData.setVisibility(galleryResponse.getGallery().isEmpty() ? View.VISIBLE : View.INVISIBLE);
        } else {
            TastyToast.makeText(getContext(), galleryResponse.getStatusMessage(), TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
        // Both the progress bar and the pull spinner are stopped whatever the status, because
        // either one may have started this load.
        progress.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    public void onEventMainThread(GalleryEvent.Fail event) {
        progress.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        TastyToast.makeText(getContext(), "Seems server is busy try after sometime.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
    }
}
