/*
 * Looks up the inbox fragment's four views in an inflated layout and stores them in its fields,
 * then clears those fields again on unbind. The constructor needs the layout already inflated, and
 * unbind may be called only once.
 */
package net.branoren.takyon360.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.branoren.takyon360.R;

/**
 * Connects the inbox layout's list, refresh, progress and empty views to the fragment's fields.
 */
public class CommunicateInboxFragment_ViewBinding implements Unbinder {
  private CommunicateInboxFragment target;

  @UiThread
  public CommunicateInboxFragment_ViewBinding(CommunicateInboxFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout,
    // so a renamed view shows up as soon as the screen opens.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicateInboxFragment target = this.target;
    // Because target is cleared first, a second unbind throws here and never touches the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.progress = null;
    target.noData = null;
  }
}
