/*
 * Displays the pending ratings list and reacts to rating submissions, using a RatingViewModel
 * shared at activity scope. onCreateView builds the adapter with the view model as its row
 * callback and calls init. It then observes the pending list to fill the adapter, and observes
 * newRatingWrapper to drive the loading view. When a rating result arrives with data, it shows a
 * toast, fetches the list again and observes the new LiveData, because refreshRatings replaces the
 * old one.
 */
package com.calravex.wetravel.mvvm.rating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.paging.NetworkWrapper;
import com.calravex.wetravel.data.user.NewRating;
import com.calravex.wetravel.data.user.User;

import java.util.ArrayList;
import java.util.List;

public class RatingsFragment extends Fragment {

    private RecyclerView _list;
    private PendingRatingAdapter _adapter;
    private RatingViewModel _ratingViewModel;
    private View _loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ratings, container, false);

        _ratingViewModel = ViewModelProviders.of(getActivity()).get(RatingViewModel.class);
        _loading = view.findViewById(R.id.loading);

        // initList needs _ratingViewModel already set, because the adapter takes it as the row
        // callback.
        initList(view);

        _ratingViewModel.init();
        _ratingViewModel.pendingRatingWrapper.observe(this, new Observer<NetworkWrapper<List<User>>>() {
            @Override
            public void onChanged(@Nullable NetworkWrapper<List<User>> pendingRatingWrapper) {
                _adapter.updateList(pendingRatingWrapper.getData());
            }
        });
        _ratingViewModel.newRatingWrapper.observe(this, new Observer<NetworkWrapper<NewRating>>() {
            @Override
            public void onChanged(@Nullable NetworkWrapper<NewRating> newRatingWrapper) {
                // A null value is the idle state set by init and hides the spinner. A wrapper with
                // null data is the in-progress marker set by rated and shows it. A wrapper with
                // data hides the spinner again.
                if (newRatingWrapper != null && newRatingWrapper.getData() == null)
                    _loading.setVisibility(View.VISIBLE);
                else
                    _loading.setVisibility(View.GONE);
                if (newRatingWrapper != null && newRatingWrapper.getData() != null) {
                    Toast.makeText(getActivity(), getString(R.string.pending_rating_added), Toast.LENGTH_LONG).show();
                    _ratingViewModel.refreshRatings();
                    _ratingViewModel.pendingRatingWrapper.observe(RatingsFragment.this, new Observer<NetworkWrapper<List<User>>>() {
                        @Override
                        public void onChanged(@Nullable NetworkWrapper<List<User>> pendingRatingWrapper) {
                            _adapter.updateList(pendingRatingWrapper.getData());
                        }
                    });
                }
            }
        });

        return view;
    }

    private void initList(View view) {
        _list = view.findViewById(R.id.list);
        _adapter = new PendingRatingAdapter(new ArrayList<User>(), _ratingViewModel);
        _list.setAdapter(_adapter);
    }

}
