/*
 * Supplies a RatingWebserviceRepository to Dagger: get() delegates to provideInstance, which draws
 * one Retrofit and one SharedPreferences from the stored providers and hands them to
 * WebserviceModule.providesRatingRepository through the proxy method. No result is cached here, so
 * every get() asks the module again.
 */
package com.calravex.wetravel.dagger;

import android.content.SharedPreferences;

import com.calravex.wetravel.server.RatingWebserviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebserviceModule_ProvidesRatingRepositoryFactory
    implements Factory<RatingWebserviceRepository> {
  private final WebserviceModule module;

  /**
   * Kept as a provider rather than a value, so the dependency is resolved at get() time and not
   * when the factory is constructed.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public WebserviceModule_ProvidesRatingRepositoryFactory(
      WebserviceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public RatingWebserviceRepository get() {
    return provideInstance(module, retrofitProvider, sharedPreferencesProvider);
  }

  public static RatingWebserviceRepository provideInstance(
      WebserviceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return proxyProvidesRatingRepository(
        module, retrofitProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Static entry point for wiring code; equivalent to calling the constructor with the same three
   * arguments.
   */
  public static WebserviceModule_ProvidesRatingRepositoryFactory create(
      WebserviceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new WebserviceModule_ProvidesRatingRepositoryFactory(
        module, retrofitProvider, sharedPreferencesProvider);
  }

  /**
   * Rejects a null repository from the module with a NullPointerException, since the binding
   * promises a non-null value.
   */
  public static RatingWebserviceRepository proxyProvidesRatingRepository(
      WebserviceModule instance, Retrofit retrofit, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.providesRatingRepository(retrofit, sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
