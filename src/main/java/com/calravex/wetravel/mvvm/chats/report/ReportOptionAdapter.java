/*
 * Binds a list of report options to ReportOptionHolder rows inflated from holder_report_option,
 * and hands every holder the same selection callback.
 */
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
     * Kept by reference, so flag changes the owner makes on that same list appear once updateList
     * is called.
     */
    private List<ChatReportOption> _options;

    public ReportOptionAdapter(List<ChatReportOption> options, ReportOptionHolder.Callback callback) {
        _callback = callback;
        _options = options;
    }

    @NonNull
    @Override
    public ReportOptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View optionView = LayoutInflater.from(context).inflate(R.layout.holder_report_option, parent, false);
        return new ReportOptionHolder(context, optionView, _callback);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportOptionHolder holder, int position) {
        holder.bind(_options.get(position));
    }

    @Override
    public int getItemCount() {
        return _options.size();
    }

    /**
     * Redraws every row without item-level change tracking; used after selection flags change,
     * since the list size stays the same.
     */
    public void updateList() {
        notifyDataSetChanged();
    }
}
