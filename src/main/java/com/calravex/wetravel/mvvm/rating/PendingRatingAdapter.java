/*
 * Shows users awaiting a rating in a RecyclerView. It inflates holder_rating rows and binds each
 * User to a PendingRatingHolder, which reports back through the one Callback shared by all rows.
 */
package com.calravex.wetravel.mvvm.rating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.user.User;

import java.util.List;

public class PendingRatingAdapter extends RecyclerView.Adapter<PendingRatingHolder> {

    private List<User> _users;
    private final PendingRatingHolder.Callback _callback;

    public PendingRatingAdapter(List<User> users, PendingRatingHolder.Callback callback) {
        this._callback = callback;
        // The caller's list is kept by reference, so updateList changes that same list object.
        this._users = users;
    }

    @NonNull
    @Override
    public PendingRatingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_rating, parent, false);
        return new PendingRatingHolder(parent.getContext(), view, this._callback);
    }

    @Override
    public void onBindViewHolder(@NonNull PendingRatingHolder holder, int position) {
        holder.bind(this._users.get(position));
    }

    @Override
    public int getItemCount() {
        return this._users.size();
    }

    public void updateList(List<User> users) {
        // The list is emptied in place and then refilled, and a null argument leaves it empty.
        // notifyDataSetChanged redraws every row, since no per-item change is worked out.
        this._users.clear();
        if (users != null)
            this._users.addAll(users);
        notifyDataSetChanged();
    }

}
