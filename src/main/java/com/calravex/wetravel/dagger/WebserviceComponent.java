/*
 * Declares the singleton-scoped component that fills the injected fields of already-created view
 * models and one activity, drawing on AppModule and WebserviceModule. Each inject overload takes
 * an object the caller has already built and writes its dependencies into it. Singleton scope
 * means scoped objects are shared across all injections made by one component instance.
 */
package com.calravex.wetravel.dagger;

import com.calravex.wetravel.mvvm.PrepareNotifcationActivity;
import com.calravex.wetravel.mvvm.auth.AuthViewModel;
import com.calravex.wetravel.mvvm.chats.list.ChatViewModel;
import com.calravex.wetravel.mvvm.notification.NotificationViewModel;
import com.calravex.wetravel.mvvm.profile.ProfileViewModel;
import com.calravex.wetravel.mvvm.rating.RatingViewModel;
import com.calravex.wetravel.mvvm.trip.TripViewModel;
import com.calravex.wetravel.mvvm.trip.create.NewItineraryViewModel;
import com.calravex.wetravel.mvvm.trip.edit.EditTripViewModel;
import com.calravex.wetravel.mvvm.trip.favourite.FavouriteViewModel;
import com.calravex.wetravel.mvvm.trip.search.SearchViewModel;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, WebserviceModule.class})
public interface WebserviceComponent {
    void inject(AuthViewModel authViewModel);

    void inject(TripViewModel tripViewModel);

    void inject(NewItineraryViewModel newItineraryViewModel);

    void inject(EditTripViewModel editTripViewModel);

    void inject(ChatViewModel chatViewModel);

    void inject(ProfileViewModel profileViewModel);

    void inject(RatingViewModel ratingViewModel);

    // The only target that is not a view model, and DaggerWebserviceComponent gives it both the
    // general and the profile repositories.
    void inject(PrepareNotifcationActivity prepareNotifcationActivity);

    void inject(SearchViewModel searchViewModel);

    void inject(FavouriteViewModel favouriteViewModel);

    void inject(NotificationViewModel notificationViewModel);
}
