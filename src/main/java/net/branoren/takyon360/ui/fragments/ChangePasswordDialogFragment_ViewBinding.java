/*
 * Connects ChangePasswordDialogFragment's annotated fields to views in its inflated layout, routes
 * SaveButton clicks to saving(), and resolves colorPrimary from the view's context. unbind
 * reverses this once: it nulls every bound view field and detaches the click listener, and a
 * second call throws.
 */
package net.branoren.takyon360.ui.fragments;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.branoren.takyon360.R;

public class ChangePasswordDialogFragment_ViewBinding implements Unbinder {
  private ChangePasswordDialogFragment target;

  private View viewSaveButton;

  public ChangePasswordDialogFragment_ViewBinding(final ChangePasswordDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type; the quoted text
    // names the field in that error.
    target.EditTextCurrentPassword = Utils.findRequiredViewAsType(source, R.id.EditTextCurrentPassword, "field 'EditTextCurrentPassword'", EditText.class);
    target.EditTextNewPassword = Utils.findRequiredViewAsType(source, R.id.EditTextNewPassword, "field 'EditTextNewPassword'", EditText.class);
    target.EditTextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.EditTextConfirmPassword, "field 'EditTextConfirmPassword'", EditText.class);
    // The button is fetched as a plain View first so that the same reference can receive the
    // listener and be kept in viewSaveButton for unbind.
    view = Utils.findRequiredView(source, R.id.SaveButton, "field 'SaveButton' and method 'saving'");
    target.SaveButton = Utils.castView(view, R.id.SaveButton, "field 'SaveButton'", Button.class);
    viewSaveButton = view;
    // The debouncing listener suppresses repeated clicks in rapid succession, so a quick double
    // tap does not call saving() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saving();
      }
    });
    target.TextInputLayoutCurrentPassword = Utils.findRequiredViewAsType(source, R.id.TextInputLayoutCurrentPassword, "field 'TextInputLayoutCurrentPassword'", TextInputLayout.class);
    target.TextInputLayoutNewPassword = Utils.findRequiredViewAsType(source, R.id.TextInputLayoutNewPassword, "field 'TextInputLayoutNewPassword'", TextInputLayout.class);
    target.TextInputLayoutConfirmPassword = Utils.findRequiredViewAsType(source, R.id.TextInputLayoutConfirmPassword, "field 'TextInputLayoutConfirmPassword'", TextInputLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    Context context = source.getContext();
    // The colour is resolved once at bind time; it is a primitive and unbind does not reset it.
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
  }

  @Override
  public void unbind() {
    ChangePasswordDialogFragment target = this.target;
    // target doubles as the bound flag. It is cleared before anything else, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.EditTextCurrentPassword = null;
    target.EditTextNewPassword = null;
    target.EditTextConfirmPassword = null;
    target.SaveButton = null;
    target.TextInputLayoutCurrentPassword = null;
    target.TextInputLayoutNewPassword = null;
    target.TextInputLayoutConfirmPassword = null;
    target.toolbar = null;

    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
  }
}
