/*
 * Binds GenericNotification items to NotificationHolder rows inflated from holder_notification.
 * Every holder shares the one callback given at construction, and updateList swaps the contents in
 * place.
 */
package com.calravex.wetravel.mvvm.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.notification.GenericNotification;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationHolder> {

    private final NotificationHolder.Callback _callback;
    /**
     * Mutated by this adapter: updateList clears it, so it must be a mutable list, and the list
     * the caller passed in changes as well.
     */
    private List<GenericNotification> _notifications;

    public NotificationsAdapter(List<GenericNotification> notifications, NotificationHolder.Callback callback) {
        _callback = callback;
        _notifications = notifications;
    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View notificationView = LayoutInflater.from(context).inflate(R.layout.holder_notification, parent, false);
        return new NotificationHolder(context, notificationView, _callback);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationHolder holder, int position) {
        holder.bind(_notifications.get(position));
    }

    @Override
    public int getItemCount() {
        return _notifications.size();
    }

    public void updateList(List<GenericNotification> notifications){
        // Clearing before adding means a null argument empties the list; updateList(null) leaves
        // getItemCount() at 0.
        _notifications.clear();
        if (notifications != null)
            _notifications.addAll(notifications);

        notifyDataSetChanged();
    }
}
