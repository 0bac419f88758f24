/*
 * Connects MessageDetailsActivity's view fields to its layout. ButterKnife.bind(activity) locates
 * this class by its name, and the constructor looks up each id under a root view and assigns the
 * typed view to the matching field. unbind clears those fields again and may be called only once.
 */
package net.branoren.takyon360.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.branoren.takyon360.R;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
    private MessageDetailsActivity target;

    /**
     * Uses the activity's window decor view as the root for all lookups, so setContentView must
     * run before binding.
     */
    public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing or its view
        // has another type.
        target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", LinearLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.TextViewMessageSubject = Utils.findRequiredViewAsType(source, R.id.TextViewMessageSubject, "field 'TextViewMessageSubject'", TextView.class);
        target.frameLayoutLoading = Utils.findRequiredViewAsType(source, R.id.frameLayoutLoading, "field 'frameLayoutLoading'", FrameLayout.class);
        target.linearLayoutMessageList = Utils.findRequiredViewAsType(source, R.id.linearLayoutMessageList, "field 'linearLayoutMessageList'", LinearLayout.class);
        target.topProgressBar = Utils.findRequiredViewAsType(source, R.id.topProgressBar, "field 'topProgressBar'", ProgressBar.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        MessageDetailsActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noData = null;
        target.progress = null;
        target.TextViewMessageSubject = null;
        target.frameLayoutLoading = null;
        target.linearLayoutMessageList = null;
        target.topProgressBar = null;
        target.toolbar = null;
    }
}
