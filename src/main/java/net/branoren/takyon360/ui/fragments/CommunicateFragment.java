package net.branoren.takyon360.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import net.branoren.takyon360.R;
import net.branoren.takyon360.ui.ComposeNewMailActivity;

/**
 * The mail screen: a tab for the inbox, titled from the server's labels, and a button that opens
 * a new mail.
 */
public class CommunicateFragment extends Fragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    FloatingActionButton fab;

    private String composeLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_communicate, container, false);
        ButterKnife.bind(this, view);

        // Child fragments, because the inbox reports its labels to this fragment as its parent.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new CommunicateInboxFragment();
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        tabLayout.setupWithViewPager(viewPager);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ComposeNewMailActivity.class);
                intent.putExtra("TYPE", "NEW_MAIL");
                intent.putExtra("TITLE", composeLabel);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Titles the tabs that exist with the server's labels; there is no sent items tab.
     */
    public void setDynamicMails(String composeLabel, String inboxLabel, String sentItemsLabel) {
        this.composeLabel = composeLabel;
        tabLayout.getTabAt(0).setText(inboxLabel);
    }
}
