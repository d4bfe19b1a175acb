/*
 * Dagger factory that produces the WebserviceRepository binding by calling
 * WebserviceModule.providesWebserviceRepository with a Retrofit and a SharedPreferences drawn from
 * its providers. get(), provideInstance and the proxy method form one chain, each adding a step:
 * the instance fields, then provider resolution, then the module call with a null check.
 */
package com.calravex.wetravel.dagger;

import android.content.SharedPreferences;

import com.calravex.wetravel.server.WebserviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebserviceModule_ProvidesWebserviceRepositoryFactory
    implements Factory<WebserviceRepository> {
  private final WebserviceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Holds the module and providers by reference; the module object passed here is the one whose
   * method runs on each get().
   */
  public WebserviceModule_ProvidesWebserviceRepositoryFactory(
      WebserviceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public WebserviceRepository get() {
    return provideInstance(module, retrofitProvider, sharedPreferencesProvider);
  }

  /**
   * Providers are resolved in argument order, Retrofit first, once per call.
   */
  public static WebserviceRepository provideInstance(
      WebserviceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return proxyProvidesWebserviceRepository(
        module, retrofitProvider.get(), sharedPreferencesProvider.get());
  }

  public static WebserviceModule_ProvidesWebserviceRepositoryFactory create(
      WebserviceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new WebserviceModule_ProvidesWebserviceRepositoryFactory(
        module, retrofitProvider, sharedPreferencesProvider);
  }

  /**
   * Enforces the non-null contract of the module method by throwing NullPointerException with the
   * message when it returns null.
   */
  public static WebserviceRepository proxyProvidesWebserviceRepository(
      WebserviceModule instance, Retrofit retrofit, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.providesWebserviceRepository(retrofit, sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
