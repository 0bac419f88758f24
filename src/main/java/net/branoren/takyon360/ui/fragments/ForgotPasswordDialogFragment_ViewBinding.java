/*
 * Connects ForgotPasswordDialogFragment to its inflated layout: the constructor looks up both
 * EditText fields and the reset button by id, routes button clicks to resetting, and loads
 * colorPrimary. Each lookup throws if the id is missing or has the wrong view type, naming the
 * field in the message.
 */
package net.branoren.takyon360.ui.fragments;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.branoren.takyon360.R;

public class ForgotPasswordDialogFragment_ViewBinding implements Unbinder {
  private ForgotPasswordDialogFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View viewForgotPasswordButton;

  @UiThread
  public ForgotPasswordDialogFragment_ViewBinding(final ForgotPasswordDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.EditTextUsername = Utils.findRequiredViewAsType(source, R.id.EditTextUsername, "field 'EditTextUsername'", EditText.class);
    target.EditTextNewEmail = Utils.findRequiredViewAsType(source, R.id.EditTextNewEmail, "field 'EditTextNewEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ForgotPasswordButton, "field 'ResetButton' and method 'resetting'");
    target.ResetButton = Utils.castView(view, R.id.ForgotPasswordButton, "field 'ResetButton'", Button.class);
    viewForgotPasswordButton = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap does not call resetting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.resetting();
      }
    });

    Context context = source.getContext();
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.EditTextUsername = null;
    target.EditTextNewEmail = null;
    target.ResetButton = null;

    viewForgotPasswordButton.setOnClickListener(null);
    viewForgotPasswordButton = null;
  }
}
