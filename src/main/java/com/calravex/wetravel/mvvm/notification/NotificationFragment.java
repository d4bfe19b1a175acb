/*
 * Shows the user's notifications and sends a tap to the matching screen. The activity-scoped
 * NotificationViewModel is initialised before its LiveData is observed. Each emitted result is
 * flattened from three lists (new messages, ratings, trips) into GenericNotification items with
 * localised title and text, then given to the adapter. Taps come back through the holder callback,
 * which picks a destination by type. For trips, it first reloads the trip through TripViewModel
 * before navigating.
 */
package com.calravex.wetravel.mvvm.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.notification.GenericNotification;
import com.calravex.wetravel.data.notification.UserNewMessagesNotification;
import com.calravex.wetravel.data.notification.UserNotification;
import com.calravex.wetravel.data.notification.UserRatingsNotification;
import com.calravex.wetravel.data.notification.UserTripsNotification;
import com.calravex.wetravel.data.paging.NetworkWrapper;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.trip.Trip;
import com.calravex.wetravel.mvvm.chats.details.ChatMessagesFragment;
import com.calravex.wetravel.mvvm.trip.TripViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NotificationFragment extends Fragment {

    NotificationViewModel _notificationViewModel;
    private RecyclerView _list;
    private View _loading;
    private NotificationsAdapter _adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notification, container, false);

        _notificationViewModel = ViewModelProviders.of(getActivity()).get(NotificationViewModel.class);

        _loading = rootView.findViewById(R.id.loading);
        initList(rootView);

        // init must run before notificationsWrapper is read, because that field is only assigned
        // there.
        _notificationViewModel.init();
        _notificationViewModel.notificationsWrapper.observe(this, new Observer<NetworkWrapper<UserNotification>>() {
            @Override
            public void onChanged(@Nullable NetworkWrapper<UserNotification> notificationsList) {
                // Items appear in loop order: all new messages first, then ratings, then trips,
                // each in the order of its source list.
                List<GenericNotification> generics = new ArrayList<>();

                for (UserNewMessagesNotification n : notificationsList.getData().getNewMessages()) {
                    generics.add(new GenericNotification(n.getId(), n.getExtraId(), getString(R.string.notification_new_message), n.getChatMessage(), n.getAvatar(), GenericNotification.TYPE_NEW_MSG));
                }
                for (UserRatingsNotification n : notificationsList.getData().getRatings()) {
                    // The rating and trip texts are format strings filled with getName() or
                    // getTripTitle() respectively.
                    generics.add(new GenericNotification(n.getId(), n.getExtraId(), getString(R.string.notification_new_rating_title), getString(R.string.notification_new_rating_content, n.getName()), n.getAvatar(), GenericNotification.TYPE_PENDING_RATING));
                }
                for (UserTripsNotification n : notificationsList.getData().getTrips()) {
                    generics.add(new GenericNotification(n.getId(), n.getExtraId(), getString(R.string.notification_new_trip_title), getString(R.string.notification_new_trip_content, n.getTripTitle()), n.getAvatar(), GenericNotification.TYPE_TRIP));
                }
                _adapter.updateList(generics);
            }
        });

        return rootView;
    }

    private void initList(View rootView) {
        _list = rootView.findViewById(R.id.list);
        _list.setNestedScrollingEnabled(false);

        // Starts with an empty ArrayList because NotificationsAdapter.updateList clears and
        // refills that same list in place.
        _adapter = new NotificationsAdapter(new ArrayList<>(), new NotificationHolder.Callback() {
            @Override
            public void selected(@NotNull GenericNotification n) {
                Bundle bundle = new Bundle();
                // Types not matched below fall through, so tapping them does nothing.
                switch (n.getType()) {
                    case GenericNotification.TYPE_NEW_MSG:
                        // Only new-message taps pass an argument: the notification's extra id as
                        // the chat id, under ChatMessagesFragment's key.
                        bundle.putString(ChatMessagesFragment.CHAT_ID_KEY, n.getExtraId());
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.chatMessagesFragment, bundle);
                        break;
                    case GenericNotification.TYPE_PENDING_RATING:
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.ratingsFragment);
                        break;
                    case GenericNotification.TYPE_TRIP:
                        // Reloads the trip by the notification's extra id and stores it as the
                        // shared TripViewModel's selected trip before opening the itinerary
                        // screen.
                        final TripViewModel tripViewModel = ViewModelProviders.of(getActivity()).get(TripViewModel.class);
                        // NotificationFragment.this is needed as lifecycle owner because plain
                        // this would be the anonymous callback.
                        tripViewModel.refreshTrip(n.getExtraId()).observe(NotificationFragment.this, new Observer<ResponseWrapper<Trip>>() {
                            @Override
                            public void onChanged(ResponseWrapper<Trip> trip) {

                                tripViewModel._selectedITrip.setValue(trip.getResponse());
                                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.itineraryFragment);
                            }
                        });
                        break;
                }
            }
        });

        _list.setAdapter(_adapter);
    }
}
