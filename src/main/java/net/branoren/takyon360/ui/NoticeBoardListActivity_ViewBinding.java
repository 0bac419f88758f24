/*
 * Assigns NoticeBoardListActivity's recyclerView, noData and progress fields from its layout when
 * ButterKnife.bind(activity) runs, and clears them again in unbind.
 */
package net.branoren.takyon360.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.branoren.takyon360.R;

public class NoticeBoardListActivity_ViewBinding implements Unbinder {
    private NoticeBoardListActivity target;

    public NoticeBoardListActivity_ViewBinding(NoticeBoardListActivity target) {
        // Looks up views under the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeBoardListActivity_ViewBinding(NoticeBoardListActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing or has
        // another view type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", LinearLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        NoticeBoardListActivity target = this.target;
        // Calling unbind twice throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.noData = null;
        target.progress = null;
    }
}
