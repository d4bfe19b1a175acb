/*
 * Sets the two injected fields of AuthViewModel from providers. injectMembers draws one instance
 * from each provider per call and assigns it directly, which is why the target fields are
 * package-private rather than private. The static helpers let a caller set either field on its
 * own, and create simply calls the constructor.
 */
package com.calravex.wetravel.mvvm.auth;

import android.content.SharedPreferences;

import com.calravex.wetravel.server.WebserviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthViewModel_MembersInjector
    implements MembersInjector<AuthViewModel> {
  /**
   * Providers are stored instead of instances, so each injectMembers call gets whatever the
   * provider returns at that moment.
   */
  private final Provider<WebserviceRepository> _webserviceRepositoryProvider;

  private final Provider<SharedPreferences> _sharedPreferencesProvider;

  public AuthViewModel_MembersInjector(
      Provider<WebserviceRepository> _webserviceRepositoryProvider,
      Provider<SharedPreferences> _sharedPreferencesProvider) {
    this._webserviceRepositoryProvider = _webserviceRepositoryProvider;
    this._sharedPreferencesProvider = _sharedPreferencesProvider;
  }

  public static MembersInjector<AuthViewModel> create(
      Provider<WebserviceRepository> _webserviceRepositoryProvider,
      Provider<SharedPreferences> _sharedPreferencesProvider) {
    return new AuthViewModel_MembersInjector(_webserviceRepositoryProvider, _sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(AuthViewModel instance) {
    inject_webserviceRepository(instance, _webserviceRepositoryProvider.get());
    inject_sharedPreferences(instance, _sharedPreferencesProvider.get());
  }

  public static void inject_webserviceRepository(AuthViewModel instance,
      WebserviceRepository _webserviceRepository) {
    instance._webserviceRepository = _webserviceRepository;
  }

  public static void inject_sharedPreferences(AuthViewModel instance,
      SharedPreferences _sharedPreferences) {
    instance._sharedPreferences = _sharedPreferences;
  }
}
