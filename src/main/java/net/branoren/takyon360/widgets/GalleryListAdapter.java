/*
 * Shows gallery items as a Glide-loaded image with its title; searching matches the title only.
 */
package net.branoren.takyon360.widgets;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

import net.branoren.takyon360.models.GalleryBean;

/**
 * The gallery's images with their titles.
 */
public class GalleryListAdapter extends BaseListAdapter<GalleryBean> {

    public GalleryListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String searchText(GalleryBean galleryBean) {
        return galleryBean.getTitle();
    }

    @Override
    protected void bind(ViewHolder holder, GalleryBean galleryBean) {
        Glide.with(context).load(galleryBean.getImage()).into(holder.imageView);
        holder.title.setText(galleryBean.getTitle());
        // The detail line is hidden on every bind because gallery items have no second line.
        holder.detail.setVisibility(View.GONE);
    }
}
