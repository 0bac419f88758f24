/*
 * Shows notice board items as rows with a title and a description but no image; searching matches
 * both fields.
 */
package net.branoren.takyon360.widgets;

import android.content.Context;
import android.view.View;

import net.branoren.takyon360.models.ItemsBean;

/**
 * The items of one notice board category.
 */
public class NoticeBoardListAdapter extends BaseListAdapter<ItemsBean> {

    public NoticeBoardListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String searchText(ItemsBean item) {
        return item.getTitle() + " " + item.getDescription();
    }

    @Override
    protected void bind(ViewHolder holder, ItemsBean item) {
        // The image view is hidden on every bind because the shared row layout includes one that
        // these items never use.
        holder.imageView.setVisibility(View.GONE);
        holder.title.setText(item.getTitle());
        holder.detail.setText(item.getDescription());
    }
}
