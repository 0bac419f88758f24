/*
 * Binds HomeFragment's nine views from the inflated layout by id: the list, empty-state layout,
 * progress bar, swipe layout, avatar, three text fields and the arrow image. The constructor
 * throws, naming the field, if any id is missing or has another view type, so every field is set
 * once ButterKnife.bind returns. No listeners are set here; HomeFragment wires the arrow and the
 * refresh itself.
 */
package net.branoren.takyon360.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.branoren.takyon360.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The noData id fills the field noDataLinearLayout, whose name differs from the id.
    target.noDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noDataLinearLayout'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.imageViewStudentImage = Utils.findRequiredViewAsType(source, R.id.imageViewStudentImage, "field 'imageViewStudentImage'", CircleImageView.class);
    target.textViewStudentName = Utils.findRequiredViewAsType(source, R.id.textViewStudentName, "field 'textViewStudentName'", TextView.class);
    target.textViewClassAndDetails = Utils.findRequiredViewAsType(source, R.id.textViewClassAndDetails, "field 'textViewClassAndDetails'", TextView.class);
    target.textViewParentName = Utils.findRequiredViewAsType(source, R.id.textViewParentName, "field 'textViewParentName'", TextView.class);
    target.topArrowImage = Utils.findRequiredViewAsType(source, R.id.topArrowImage, "field 'topArrowImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind reach the exception above.
    this.target = null;

    target.recyclerView = null;
    target.noDataLinearLayout = null;
    target.progress = null;
    target.swipeRefreshLayout = null;
    target.imageViewStudentImage = null;
    target.textViewStudentName = null;
    target.textViewClassAndDetails = null;
    target.textViewParentName = null;
    // After this, the fragment's view fields are null until the next bind.
    target.topArrowImage = null;
  }
}
