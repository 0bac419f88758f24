/*
 * Shows notifications as rows of message and date. When online, a tap removes the row from the
 * adapter at once. It then queues a NotificationReadJob with the notification id and the position
 * the removed row had.
 */
package net.branoren.takyon360.widgets;

import android.content.Context;
import android.view.View;

import com.sdsmdg.tastytoast.TastyToast;

import net.branoren.takyon360.MyApplication;
import net.branoren.takyon360.jobs.NotificationReadJob;
import net.branoren.takyon360.models.Notification;
import net.branoren.takyon360.models.NotificationReadSubmission;
import net.branoren.takyon360.utils.PreferencesData;
import net.branoren.takyon360.utils.ReusableClass;

/**
 * The home screen's notifications. Tapping one marks it read on the server and takes it off the
 * list, so the rows keep the positions of the stored list.
 */
public class NotificationListAdapter extends BaseListAdapter<Notification> {

    public NotificationListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String searchText(Notification notification) {
        return notification.getMessage();
    }

    @Override
    protected void bind(final ViewHolder holder, Notification notification) {
        holder.imageView.setVisibility(View.GONE);
        holder.title.setText(notification.getMessage());
        holder.detail.setText(notification.getDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ReusableClass.isNetworkAvailable(context)) {
                    // The position is read when the row is tapped, not at bind time, because
                    // earlier removals shift the rows after them.
                    int position = holder.getAdapterPosition();
                    NotificationReadSubmission notificationReadSubmission = new NotificationReadSubmission();
                    notificationReadSubmission.setUserId(PreferencesData.getUserId(context));
                    // remove drops the item from both the shown and the held lists and returns it,
                    // so the id is read after the item has left the list.
                    notificationReadSubmission.setNotificationId(remove(position).getNotificationId());
                    // The job receives the position the row had before it was removed.
                    MyApplication.addJobInBackground(new NotificationReadJob(notificationReadSubmission, position));
                } else {
                    // When offline, the row stays and nothing is sent.
                    TastyToast.makeText(context, "Sorry no internet connection.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                }
            }
        });
    }
}
