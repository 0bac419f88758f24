/*
 * Fills CommunicateFragment's tab, pager and floating button fields from its layout, throwing if
 * any required id is missing or has the wrong type. unbind nulls these fields once, and a second
 * call throws because target has already been cleared.
 */
package net.branoren.takyon360.ui.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.branoren.takyon360.R;

public class CommunicateFragment_ViewBinding implements Unbinder {
  private CommunicateFragment target;

  public CommunicateFragment_ViewBinding(CommunicateFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CommunicateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.fab = null;
  }
}
