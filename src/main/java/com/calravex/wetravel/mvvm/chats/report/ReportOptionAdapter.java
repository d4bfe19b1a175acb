package com.calravex.wetravel.mvvm.chats.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.R;

import java.util.List;

public class ReportOptionAdapter extends RecyclerView.Adapter<ReportOptionHolder> {

    private final ReportOptionHolder.Callback _callback;
    /**
     * This is the list object the caller passed, not a copy, so selection flags the caller changes
     * show up once updateList is called.
     */
    private List<ChatReportOption> _notifications;

    public ReportOptionAdapter(List<ChatReportOption> notifications, ReportOptionHolder.Callback callback) {
        _callback = callback;
        _notifications = notifications;
    }

    @NonNull
    @Override
    public ReportOptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View notificationView = LayoutInflater.from(context).inflate(R.layout.holder_report_option, parent, false);
        ReportOptionHolder holder = new ReportOptionHolder(context, notificationView, _callback);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ReportOptionHolder holder, int position) {
        holder.bind(_notifications.get(position));
    }

    @Override
    public int getItemCount() {
        return _notifications.size();
    }

    /**
     * Rebinds every row, since a new selection turns one row on and another off.
     */
    public void updateList() {
        notifyDataSetChanged();
    }
}
