/*
 * Dagger factory for ProfileWebserviceRepository: each get() resolves the Retrofit and
 * SharedPreferences providers and passes the results to
 * WebserviceModule.providesProfileRepository. The static create, provideInstance and proxy methods
 * let the same steps run without a factory instance, with the null check kept in one place.
 */
package com.calravex.wetravel.dagger;

import android.content.SharedPreferences;

import com.calravex.wetravel.server.ProfileWebserviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebserviceModule_ProvidesProfileRepositoryFactory
    implements Factory<ProfileWebserviceRepository> {
  private final WebserviceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Stores the providers unresolved; nothing is fetched until get() is called, so building the
   * factory does not create a Retrofit or preferences.
   */
  public WebserviceModule_ProvidesProfileRepositoryFactory(
      WebserviceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ProfileWebserviceRepository get() {
    return provideInstance(module, retrofitProvider, sharedPreferencesProvider);
  }

  /**
   * Resolves Retrofit before SharedPreferences; if the first provider throws, the second is never
   * asked.
   */
  public static ProfileWebserviceRepository provideInstance(
      WebserviceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return proxyProvidesProfileRepository(
        module, retrofitProvider.get(), sharedPreferencesProvider.get());
  }

  public static WebserviceModule_ProvidesProfileRepositoryFactory create(
      WebserviceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new WebserviceModule_ProvidesProfileRepositoryFactory(
        module, retrofitProvider, sharedPreferencesProvider);
  }

  /**
   * A null result from the module becomes a NullPointerException carrying this message, because
   * the binding is not marked nullable.
   */
  public static ProfileWebserviceRepository proxyProvidesProfileRepository(
      WebserviceModule instance, Retrofit retrofit, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.providesProfileRepository(retrofit, sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
