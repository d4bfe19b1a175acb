/*
 * Supplies a TripViewModel with its repository and SharedPreferences. injectMembers takes one
 * instance from each stored Provider per call and writes them in that order through the two static
 * setters, which assign the fields directly. The repository field is package-private and
 * _sharedPreferences is public, so either setter can also be called on its own. TripViewModel.init
 * and initMyTrips trigger the whole injection through the application's webservice component only
 * while repository is null.
 */
package com.calravex.wetravel.mvvm.trip;

import android.content.SharedPreferences;

import com.calravex.wetravel.server.WebserviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripViewModel_MembersInjector implements MembersInjector<TripViewModel> {
  private final Provider<WebserviceRepository> repositoryProvider;

  private final Provider<SharedPreferences> _sharedPreferencesProvider;

  public TripViewModel_MembersInjector(Provider<WebserviceRepository> repositoryProvider,
      Provider<SharedPreferences> _sharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this._sharedPreferencesProvider = _sharedPreferencesProvider;
  }

  public static MembersInjector<TripViewModel> create(
      Provider<WebserviceRepository> repositoryProvider,
      Provider<SharedPreferences> _sharedPreferencesProvider) {
    return new TripViewModel_MembersInjector(repositoryProvider, _sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(TripViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
    inject_sharedPreferences(instance, _sharedPreferencesProvider.get());
  }

  public static void injectRepository(TripViewModel instance, WebserviceRepository repository) {
    instance.repository = repository;
  }

  public static void inject_sharedPreferences(TripViewModel instance,
      SharedPreferences _sharedPreferences) {
    instance._sharedPreferences = _sharedPreferences;
  }
}
