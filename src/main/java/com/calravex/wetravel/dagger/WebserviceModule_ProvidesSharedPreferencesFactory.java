/*
 * Dagger factory for the SharedPreferences binding: get() takes the Application from its provider
 * and calls WebserviceModule.providesSharedPreferences with it through the proxy method. Its
 * result type matches the SharedPreferences providers read by the repository factories in this
 * package.
 */
package com.calravex.wetravel.dagger;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebserviceModule_ProvidesSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final WebserviceModule module;

  private final Provider<Application> applicationProvider;

  public WebserviceModule_ProvidesSharedPreferencesFactory(
      WebserviceModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, applicationProvider);
  }

  /**
   * Each call resolves the Application again; whether the same preferences object comes back
   * depends only on the module method.
   */
  public static SharedPreferences provideInstance(
      WebserviceModule module, Provider<Application> applicationProvider) {
    return proxyProvidesSharedPreferences(module, applicationProvider.get());
  }

  public static WebserviceModule_ProvidesSharedPreferencesFactory create(
      WebserviceModule module, Provider<Application> applicationProvider) {
    return new WebserviceModule_ProvidesSharedPreferencesFactory(module, applicationProvider);
  }

  /**
   * A null result from the module is turned into a NullPointerException with this message.
   */
  public static SharedPreferences proxyProvidesSharedPreferences(
      WebserviceModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.providesSharedPreferences(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
