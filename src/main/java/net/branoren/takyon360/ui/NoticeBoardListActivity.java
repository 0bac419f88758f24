/*
 * Lists the items of one notice board category, with a search box that filters them. The category
 * arrives as JSON in the CATEGORY extra and is decoded with Gson into the static categoriesBeanX
 * field. Its title and items go on screen directly, with no network request. Search text is passed
 * to NoticeBoardListAdapter.filter on every change and on submit.
 */
package net.branoren.takyon360.ui;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.branoren.takyon360.BaseActivity;
import net.branoren.takyon360.R;
import net.branoren.takyon360.models.CategoriesBeanX;
import net.branoren.takyon360.models.ItemsBean;
import net.branoren.takyon360.utils.ReusableClass;
import net.branoren.takyon360.widgets.NoticeBoardListAdapter;

public class NoticeBoardListActivity extends BaseActivity {

    LinearLayout noData;
    ProgressBar progress;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    private NoticeBoardListAdapter noticeBoardListAdapter;
    /**
     * Read in onCreate from the CATEGORY extra, which a recreated activity gets back.
     */
    public static CategoriesBeanX categoriesBeanX;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board_list);
        ButterKnife.bind(this);
        ReusableClass.updateResources(NoticeBoardListActivity.this);
        // Gson returns null for a missing extra and getCategory is called next, so the CATEGORY
        // extra must be supplied.
        categoriesBeanX = new Gson().fromJson(getIntent().getStringExtra("CATEGORY"), CategoriesBeanX.class);
        getSupportActionBar().setTitle(categoriesBeanX.getCategory());
        noticeBoardListAdapter = new NoticeBoardListAdapter(NoticeBoardListActivity.this);
        linearLayoutManager = new LinearLayoutManager(NoticeBoardListActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(noticeBoardListAdapter);
        loadingData(categoriesBeanX);
    }


    /**
     * Both listener callbacks filter with the current text, so the list updates as the user types;
     * returning true marks the query as handled here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The search item appears in the bar when there is room and collapses to an icon while not
        // in use.
        MenuItemCompat.setShowAsAction(searchItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM |
                MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setActionView(searchItem, searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                noticeBoardListAdapter.filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                noticeBoardListAdapter.filter(newText);
                return true;
            }
        });
        return true;
    }

    /**
     * An empty item list shows the noData view and leaves the adapter empty, and getItems must not
     * return null. The progress bar is hidden either way, because the data is already local.
     */
    private void loadingData(CategoriesBeanX categoriesBeanX) {
        ArrayList<ItemsBean> itemsBeanArrayList = categoriesBeanX.getItems();
        if (itemsBeanArrayList.size() != 0) {
            noticeBoardListAdapter.addAll(itemsBeanArrayList);
            noData.setVisibility(View.INVISIBLE);
        } else {
            noData.setVisibility(View.VISIBLE);
        }
        progress.setVisibility(View.INVISIBLE);
    }
}
