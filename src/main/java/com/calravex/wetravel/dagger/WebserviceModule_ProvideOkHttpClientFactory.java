/*
 * Exposes WebserviceModule.provideOkHttpClient as a Provider<OkHttpClient>. On every get it
 * fetches the Cache from its provider and passes it to the module method. It keeps no instance of
 * its own, and in the components the cache provider is memoised, so repeated calls still reuse one
 * Cache.
 */
package com.calravex.wetravel.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class WebserviceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final WebserviceModule module;

  private final Provider<Cache> cacheProvider;

  public WebserviceModule_ProvideOkHttpClientFactory(WebserviceModule module,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, cacheProvider);
  }

  public static OkHttpClient provideInstance(WebserviceModule module,
      Provider<Cache> cacheProvider) {
    return proxyProvideOkHttpClient(module, cacheProvider.get());
  }

  public static WebserviceModule_ProvideOkHttpClientFactory create(WebserviceModule module,
      Provider<Cache> cacheProvider) {
    return new WebserviceModule_ProvideOkHttpClientFactory(module, cacheProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(WebserviceModule instance, Cache cache) {
    // If the module method returns null, this throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
