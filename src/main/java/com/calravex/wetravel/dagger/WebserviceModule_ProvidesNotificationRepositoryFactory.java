/*
 * Dagger factory that builds a NotificationWebserviceRepository by asking WebserviceModule for
 * one, using a Retrofit and a SharedPreferences pulled from two providers. Both the instance get()
 * and the static provideInstance path end in proxyProvidesNotificationRepository, which is where
 * the module method runs and the null check applies.
 */
package com.calravex.wetravel.dagger;

import android.content.SharedPreferences;

import com.calravex.wetravel.server.NotificationWebserviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebserviceModule_ProvidesNotificationRepositoryFactory
    implements Factory<NotificationWebserviceRepository> {
  private final WebserviceModule module;

  /**
   * Resolved anew on every get(); this class caches neither the Retrofit nor the repository, so
   * any sharing depends on how these providers are scoped.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public WebserviceModule_ProvidesNotificationRepositoryFactory(
      WebserviceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public NotificationWebserviceRepository get() {
    return provideInstance(module, retrofitProvider, sharedPreferencesProvider);
  }

  public static NotificationWebserviceRepository provideInstance(
      WebserviceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return proxyProvidesNotificationRepository(
        module, retrofitProvider.get(), sharedPreferencesProvider.get());
  }

  public static WebserviceModule_ProvidesNotificationRepositoryFactory create(
      WebserviceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new WebserviceModule_ProvidesNotificationRepositoryFactory(
        module, retrofitProvider, sharedPreferencesProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module method returns null, so
   * callers never receive a null repository.
   */
  public static NotificationWebserviceRepository proxyProvidesNotificationRepository(
      WebserviceModule instance, Retrofit retrofit, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.providesNotificationRepository(retrofit, sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
