/*
 * Exposes WebserviceModule.provideOkHttpCache as a Provider<Cache>. Each get pulls the Application
 * from its provider and calls the module method again, so this factory caches nothing itself. The
 * components wrap it in DoubleCheck so that only a single Cache is built.
 */
package com.calravex.wetravel.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class WebserviceModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final WebserviceModule module;

  private final Provider<Application> applicationProvider;

  public WebserviceModule_ProvideOkHttpCacheFactory(WebserviceModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return provideInstance(module, applicationProvider);
  }

  public static Cache provideInstance(WebserviceModule module,
      Provider<Application> applicationProvider) {
    // The Application is resolved when get is called, not when the factory is constructed, so
    // create can be given a provider that has not yet produced anything.
    return proxyProvideOkHttpCache(module, applicationProvider.get());
  }

  public static WebserviceModule_ProvideOkHttpCacheFactory create(WebserviceModule module,
      Provider<Application> applicationProvider) {
    return new WebserviceModule_ProvideOkHttpCacheFactory(module, applicationProvider);
  }

  public static Cache proxyProvideOkHttpCache(WebserviceModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideOkHttpCache(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
