/*
 * Attaches LocatorFragment to its layout: finds the progress bar, message text and download button
 * by id, throwing if any is missing or of the wrong type, and routes download clicks to
 * downloading. unbind clears those fields and the click listener, and throws if called twice.
 */
package net.branoren.takyon360.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.branoren.takyon360.R;

public class LocatorFragment_ViewBinding implements Unbinder {
  private LocatorFragment target;

  /**
   * Held so unbind can detach the listener after the button field is nulled.
   */
  private View viewButtonDownload;

  @UiThread
  public LocatorFragment_ViewBinding(final LocatorFragment target, View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ButtonDownload, "field 'ButtonDownload' and method 'downloading'");
    target.ButtonDownload = Utils.castView(view, R.id.ButtonDownload, "field 'ButtonDownload'", Button.class);
    viewButtonDownload = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // double tap opens the listing once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.downloading();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocatorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.progress = null;
    target.messageTextView = null;
    target.ButtonDownload = null;

    viewButtonDownload.setOnClickListener(null);
    viewButtonDownload = null;
  }
}
