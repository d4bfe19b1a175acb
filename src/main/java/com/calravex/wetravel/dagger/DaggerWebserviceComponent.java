/*
 * Implements WebserviceComponent by wiring the networking and repository providers once at
 * construction, then filling each target's injected fields on demand. The constructor creates
 * nothing. The first get on a repository provider walks the chain: the repository needs Retrofit
 * and SharedPreferences, Retrofit needs Gson and an OkHttpClient, the client needs the Cache, and
 * the Cache needs the Application. Every provider is wrapped in DoubleCheck, so each object is
 * built at most once per component instance and then shared by all later injections. Instances
 * come only from builder, which requires both modules to be set.
 */
package com.calravex.wetravel.dagger;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.calravex.wetravel.mvvm.PrepareNotifcationActivity;
import com.calravex.wetravel.mvvm.PrepareNotifcationActivity_MembersInjector;
import com.calravex.wetravel.mvvm.auth.AuthViewModel;
import com.calravex.wetravel.mvvm.auth.AuthViewModel_MembersInjector;
import com.calravex.wetravel.mvvm.chats.list.ChatViewModel;
import com.calravex.wetravel.mvvm.chats.list.ChatViewModel_MembersInjector;
import com.calravex.wetravel.mvvm.notification.NotificationViewModel;
import com.calravex.wetravel.mvvm.notification.NotificationViewModel_MembersInjector;
import com.calravex.wetravel.mvvm.profile.ProfileViewModel;
import com.calravex.wetravel.mvvm.profile.ProfileViewModel_MembersInjector;
import com.calravex.wetravel.mvvm.rating.RatingViewModel;
import com.calravex.wetravel.mvvm.rating.RatingViewModel_MembersInjector;
import com.calravex.wetravel.mvvm.trip.TripViewModel;
import com.calravex.wetravel.mvvm.trip.TripViewModel_MembersInjector;
import com.calravex.wetravel.mvvm.trip.create.NewItineraryViewModel;
import com.calravex.wetravel.mvvm.trip.create.NewItineraryViewModel_MembersInjector;
import com.calravex.wetravel.mvvm.trip.edit.EditTripViewModel;
import com.calravex.wetravel.mvvm.trip.edit.EditTripViewModel_MembersInjector;
import com.calravex.wetravel.mvvm.trip.favourite.FavouriteViewModel;
import com.calravex.wetravel.mvvm.trip.favourite.FavouriteViewModel_MembersInjector;
import com.calravex.wetravel.mvvm.trip.search.SearchViewModel;
import com.calravex.wetravel.mvvm.trip.search.SearchViewModel_MembersInjector;
import com.calravex.wetravel.server.NotificationWebserviceRepository;
import com.calravex.wetravel.server.ProfileWebserviceRepository;
import com.calravex.wetravel.server.RatingWebserviceRepository;
import com.calravex.wetravel.server.WebserviceRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerWebserviceComponent implements WebserviceComponent {
  /**
   * Each provider field is assigned once in initialize and holds a memoising wrapper, so repeated
   * get calls return the same object.
   */
  private Provider<Cache> provideOkHttpCacheProvider;

  private Provider<Application> providesApplicationProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<WebserviceRepository> providesWebserviceRepositoryProvider;

  /**
   * The three extra repositories below are built from the same Retrofit and SharedPreferences
   * instances as the general repository.
   */
  private Provider<ProfileWebserviceRepository> providesProfileRepositoryProvider;

  private Provider<RatingWebserviceRepository> providesRatingRepositoryProvider;

  private Provider<NotificationWebserviceRepository> providesNotificationRepositoryProvider;

  private DaggerWebserviceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here, because each create call captures the current field value, so a provider
   * must be assigned before any line that passes it on. If the cache and client lines were
   * swapped, the client factory would hold a null cache provider and throw NullPointerException on
   * its first get.
   */
  private void initialize(final Builder builder) {
    // Gson and the Application factories take only their module, so they can be wired first.
    this.provideGsonProvider = DoubleCheck.provider(WebserviceModule_ProvideGsonFactory.create(builder.webserviceModule));
    this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));
    this.provideOkHttpCacheProvider = DoubleCheck.provider(WebserviceModule_ProvideOkHttpCacheFactory.create(builder.webserviceModule, providesApplicationProvider));
    this.provideOkHttpClientProvider = DoubleCheck.provider(WebserviceModule_ProvideOkHttpClientFactory.create(builder.webserviceModule, provideOkHttpCacheProvider));
    this.provideRetrofitProvider = DoubleCheck.provider(WebserviceModule_ProvideRetrofitFactory.create(builder.webserviceModule, provideGsonProvider, provideOkHttpClientProvider));
    // SharedPreferences depends only on the Application, not on the networking chain.
    this.providesSharedPreferencesProvider = DoubleCheck.provider(WebserviceModule_ProvidesSharedPreferencesFactory.create(builder.webserviceModule, providesApplicationProvider));
    this.providesWebserviceRepositoryProvider = DoubleCheck.provider(WebserviceModule_ProvidesWebserviceRepositoryFactory.create(builder.webserviceModule, provideRetrofitProvider, providesSharedPreferencesProvider));
    // The profile, rating and notification repositories take the same two inputs as the general
    // repository, but each has its own provider and its own instance.
    this.providesProfileRepositoryProvider = DoubleCheck.provider(WebserviceModule_ProvidesProfileRepositoryFactory.create(builder.webserviceModule, provideRetrofitProvider, providesSharedPreferencesProvider));
    this.providesRatingRepositoryProvider = DoubleCheck.provider(WebserviceModule_ProvidesRatingRepositoryFactory.create(builder.webserviceModule, provideRetrofitProvider, providesSharedPreferencesProvider));
    this.providesNotificationRepositoryProvider = DoubleCheck.provider(WebserviceModule_ProvidesNotificationRepositoryFactory.create(builder.webserviceModule, provideRetrofitProvider, providesSharedPreferencesProvider));
  }

  /**
   * Each public inject hands off to a private helper and ignores its return value, because the
   * object passed in is filled in place.
   */
  @Override
  public void inject(AuthViewModel authViewModel) {
    injectAuthViewModel(authViewModel);
  }

  @Override
  public void inject(TripViewModel tripViewModel) {
    injectTripViewModel(tripViewModel);
  }

  @Override
  public void inject(NewItineraryViewModel newItineraryViewModel) {
    injectNewItineraryViewModel(newItineraryViewModel);
  }

  @Override
  public void inject(EditTripViewModel editTripViewModel) {
    injectEditTripViewModel(editTripViewModel);
  }

  @Override
  public void inject(ChatViewModel chatViewModel) {
    injectChatViewModel(chatViewModel);
  }

  @Override
  public void inject(ProfileViewModel profileViewModel) {
    injectProfileViewModel(profileViewModel);
  }

  @Override
  public void inject(RatingViewModel ratingViewModel) {
    injectRatingViewModel(ratingViewModel);
  }

  @Override
  public void inject(PrepareNotifcationActivity prepareNotifcationActivity) {
    injectPrepareNotifcationActivity(prepareNotifcationActivity);
  }

  @Override
  public void inject(SearchViewModel searchViewModel) {
    injectSearchViewModel(searchViewModel);
  }

  @Override
  public void inject(FavouriteViewModel favouriteViewModel) {
    injectFavouriteViewModel(favouriteViewModel);
  }

  @Override
  public void inject(NotificationViewModel notificationViewModel) {
    injectNotificationViewModel(notificationViewModel);
  }

  /**
   * Receives both the general repository and the preferences, and the same memoised preferences
   * provider also feeds the repository factories.
   */
  private AuthViewModel injectAuthViewModel(AuthViewModel instance) {
    AuthViewModel_MembersInjector.inject_webserviceRepository(instance, providesWebserviceRepositoryProvider.get());
    AuthViewModel_MembersInjector.inject_sharedPreferences(instance, providesSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Takes the same pair of dependencies as AuthViewModel, so both view models share one repository
   * and one preferences instance within this component.
   */
  private TripViewModel injectTripViewModel(TripViewModel instance) {
    TripViewModel_MembersInjector.injectRepository(instance, providesWebserviceRepositoryProvider.get());
    TripViewModel_MembersInjector.inject_sharedPreferences(instance, providesSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Needs only the general repository, and whichever get call runs first in the component triggers
   * building the whole Retrofit chain.
   */
  private NewItineraryViewModel injectNewItineraryViewModel(NewItineraryViewModel instance) {
    NewItineraryViewModel_MembersInjector.injectRepository(instance, providesWebserviceRepositoryProvider.get());
    return instance;
  }

  private EditTripViewModel injectEditTripViewModel(EditTripViewModel instance) {
    EditTripViewModel_MembersInjector.injectRepository(instance, providesWebserviceRepositoryProvider.get());
    return instance;
  }

  /**
   * Mirrors DaggerDBComponent.injectChatViewModel, but the repository comes from this component's
   * provider, not from that component's.
   */
  private ChatViewModel injectChatViewModel(ChatViewModel instance) {
    ChatViewModel_MembersInjector.injectRepository(instance, providesWebserviceRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets the profile-specific repository, not the general one.
   */
  private ProfileViewModel injectProfileViewModel(ProfileViewModel instance) {
    ProfileViewModel_MembersInjector.injectRepository(instance, providesProfileRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets the rating-specific repository.
   */
  private RatingViewModel injectRatingViewModel(RatingViewModel instance) {
    RatingViewModel_MembersInjector.injectRepository(instance, providesRatingRepositoryProvider.get());
    return instance;
  }

  /**
   * The activity receives two repositories in this order, the general one and then the profile
   * one, and both are built on the same Retrofit instance.
   */
  private PrepareNotifcationActivity injectPrepareNotifcationActivity(
      PrepareNotifcationActivity instance) {
    PrepareNotifcationActivity_MembersInjector.inject_webserviceRepository(instance, providesWebserviceRepositoryProvider.get());
    PrepareNotifcationActivity_MembersInjector.injectRepository(instance, providesProfileRepositoryProvider.get());
    return instance;
  }

  /**
   * The search and favourite view models share the general repository instance with the auth and
   * trip view models.
   */
  private SearchViewModel injectSearchViewModel(SearchViewModel instance) {
    SearchViewModel_MembersInjector.injectRepository(instance, providesWebserviceRepositoryProvider.get());
    return instance;
  }

  private FavouriteViewModel injectFavouriteViewModel(FavouriteViewModel instance) {
    FavouriteViewModel_MembersInjector.injectRepository(instance, providesWebserviceRepositoryProvider.get());
    return instance;
  }

  /**
   * The only target here that receives the notification repository.
   */
  private NotificationViewModel injectNotificationViewModel(NotificationViewModel instance) {
    NotificationViewModel_MembersInjector.injectRepository(instance, providesNotificationRepositoryProvider.get());
    return instance;
  }

  /**
   * Holds the two modules, and the setters may be called in any order; calling a setter again
   * replaces the earlier module.
   */
  public static final class Builder {
    private WebserviceModule webserviceModule;

    private AppModule appModule;

    private Builder() {
    }

    /**
     * The web-service module is checked before the app module, so when both are missing the
     * message names WebserviceModule.
     */
    public WebserviceComponent build() {
      if (webserviceModule == null) {
        throw new IllegalStateException(WebserviceModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebserviceComponent(this);
    }

    /**
     * Null is rejected at once with a NullPointerException, so build only has to catch a setter
     * that was never called.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder webserviceModule(WebserviceModule webserviceModule) {
      this.webserviceModule = Preconditions.checkNotNull(webserviceModule);
      return this;
    }
  }
}
