/*
 * Shows the inbox as a paged list with pull-to-refresh, endless scrolling and local search. Every
 * onResume restarts from page 1 and installs the refresh and scroll listeners. loadingData queues
 * a CommunicateInboxJob, and the result comes back over EventBus while the fragment is between
 * onStart and onStop. The success handler stores mail field labels in shared preferences, passes
 * tab captions to the parent CommunicateFragment, and either replaces or extends the adapter's
 * list depending on pageNo. pageNo and the loading flag are shared between the scroll listener and
 * the handlers, and together they keep the list from requesting the same next page twice.
 */
package net.branoren.takyon360.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sdsmdg.tastytoast.TastyToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.branoren.takyon360.MyApplication;
import net.branoren.takyon360.R;
import net.branoren.takyon360.events.CommunicateInboxEvent;
import net.branoren.takyon360.jobs.CommunicateInboxJob;
import net.branoren.takyon360.models.CommunicateResponse;
import net.branoren.takyon360.models.CommunicateSubmission;
import net.branoren.takyon360.models.MessageList;
import net.branoren.takyon360.ui.MainActivity;
import net.branoren.takyon360.utils.Constant;
import net.branoren.takyon360.utils.PreferencesData;
import net.branoren.takyon360.utils.ReusableClass;
import net.branoren.takyon360.utils.SharedPreferenceStore;
import net.branoren.takyon360.widgets.InboxSentBoxListAdapter;

public class CommunicateInboxFragment extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.no_data)
    LinearLayout noData;

    private SearchView searchView;
    private InboxSentBoxListAdapter inboxSentBoxListAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Scroll bookkeeping, refreshed on each downward scroll and read only inside the scroll
     * listener.
     */
    int pastVisibleItems, visibleItemCount, totalItemCount;
    /**
     * True while a further page may be requested. The scroll listener sets it false when it asks
     * for the next page, and only a non-empty success sets it back. An empty page, a failure or an
     * offline attempt therefore stops endless loading until a later non-empty page arrives.
     */
    private boolean loading = true;
    /**
     * The page the next response is taken to be: 1 means replace the list, and any higher value
     * means append.
     */
    private int pageNo = 1;


    public CommunicateInboxFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_communicate_inbox, container, false);
        ButterKnife.bind(this, view);
        // Needed so that onCreateOptionsMenu below is called and adds the search action.
        setHasOptionsMenu(true);

        inboxSentBoxListAdapter = new InboxSentBoxListAdapter(getContext(), Constant.INBOX);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(inboxSentBoxListAdapter);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        // The SearchView is created in code with the action bar's themed context, so the host must
        // be MainActivity with a support action bar.
        searchView = new SearchView(((MainActivity) getActivity()).getSupportActionBar().getThemedContext());

        // With the collapse flag, the search field folds back into its icon when closed.
        MenuItemCompat.setShowAsAction(searchItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setActionView(searchItem, searchView);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both submit and every keystroke filter only the rows already loaded in the
                // adapter, since the server request always sends an empty search text.
                inboxSentBoxListAdapter.filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                inboxSentBoxListAdapter.filter(newText);
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resuming always reloads from page 1, so returning to this screen refreshes the list.
        pageNo = 1;
        loadingData(1);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadingData(pageNo);
            }
        });

        // onResume runs on every return, so the old scroll listener is removed first. Otherwise
        // listeners would pile up and a single scroll could request several pages.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        // The last item is visible when the first visible position plus the
                        // visible count reaches the total. For example, 5 visible rows starting at
                        // position 15 of 20 gives 20 >= 20, so page pageNo+1 is requested.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            pageNo++;
                            loadingData(pageNo);

                        }
                    }
                }
            }
        });
    }


    private void loadingData(int pageNumber) {
        // The progress bar shown here is hidden by either event handler. Offline, only the toast
        // appears and any running pull-to-refresh spinner is stopped.
        if (ReusableClass.isNetworkAvailable(getContext())) {
            progress.setVisibility(View.VISIBLE);
            CommunicateSubmission communicateSubmission = new CommunicateSubmission();
            communicateSubmission.setUserId(PreferencesData.getUserId(getContext()));
            communicateSubmission.setSearchText("");
            communicateSubmission.setPaginationNumber(pageNumber);
            MyApplication.addJobInBackground(new CommunicateInboxJob(communicateSubmission));
        } else {
            TastyToast.makeText(getContext(), "Sorry no internet connection.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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


    /**
     * Requires the parent fragment to be CommunicateFragment, which receives the compose, inbox
     * and sent-items captions.
     */
    public void onEventMainThread(CommunicateInboxEvent.Success event) {

        CommunicateResponse communicateResponse = event.getCommunicateResponse();
        String composeLabel = communicateResponse.getComposeLabel();
        String inboxLabel = communicateResponse.getInboxLabel();
        String sentItemsLabel = communicateResponse.getSentItemsLabel();

        // These four labels are stored under fixed keys so they can be read later without this
        // response.
        SharedPreferenceStore.storeValue(getContext(),"MAIL_Cc_label",communicateResponse.getCCLabel());
        SharedPreferenceStore.storeValue(getContext(),"MAIL_To_label",communicateResponse.getToLabel());
        SharedPreferenceStore.storeValue(getContext(),"MAIL_Group_label",communicateResponse.getGroupLabel());
        SharedPreferenceStore.storeValue(getContext(),"MAIL_Subject_label",communicateResponse.getSubjectLabel());

        ((CommunicateFragment)  getParentFragment()).setDynamicMails(composeLabel, inboxLabel, sentItemsLabel);

        ArrayList<MessageList> messageLists = communicateResponse.getMessageList();

        // A non-empty first page replaces the list. Later pages are appended and the current
        // search text is resubmitted so the new rows are filtered like the old ones. An empty
        // later page changes nothing visible and leaves loading false, which ends further page
        // requests.
        if (messageLists.size() != 0) {
            if (pageNo == 1) {
                inboxSentBoxListAdapter.addAll(messageLists);
            } else {
                inboxSentBoxListAdapter.addMore(messageLists);
                searchView.setQuery(searchView.getQuery(), true);
            }
            noData.setVisibility(View.INVISIBLE);
            loading = true;
        } else if (pageNo == 1) {
            noData.setVisibility(View.VISIBLE);
        }
        progress.setVisibility(View.INVISIBLE);
        // Stops the pull-to-refresh spinner only if one is running.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    public void onEventMainThread(CommunicateInboxEvent.Fail event) {
        // The toast appears only when an exception is attached. loading is not reset here, so
        // after a failed page request, scrolling requests no more pages until a refresh or resume
        // brings a non-empty page.
        if (event.getEx() != null) {
            TastyToast.makeText(getContext(), "Seems server is busy try after sometime.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
        progress.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }
}
