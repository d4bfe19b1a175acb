/*
 * Exposes WebserviceModule.provideRetrofit as a Provider<Retrofit> that combines a Gson and an
 * OkHttpClient. On each get it resolves Gson first and then the client, and only then asks the
 * module for a new Retrofit. On a first call, the Gson is therefore created before the chain that
 * runs from the client to the cache to the Application.
 */
package com.calravex.wetravel.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class WebserviceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final WebserviceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public WebserviceModule_ProvideRetrofitFactory(WebserviceModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, gsonProvider, okHttpClientProvider);
  }

  public static Retrofit provideInstance(WebserviceModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Java evaluates arguments left to right, which fixes that order, and the module method runs
    // only after both values are resolved.
    return proxyProvideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static WebserviceModule_ProvideRetrofitFactory create(WebserviceModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new WebserviceModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider);
  }

  public static Retrofit proxyProvideRetrofit(WebserviceModule instance, Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideRetrofit(gson, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
