package com.calravex.wetravel.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for a new Gson on every get(). The components wrap this factory in DoubleCheck,
 * so one Gson is shared per component.
 */
public final class WebserviceModule_ProvideGsonFactory implements Factory<Gson> {
  private final WebserviceModule module;

  public WebserviceModule_ProvideGsonFactory(WebserviceModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(WebserviceModule module) {
    return proxyProvideGson(module);
  }

  public static WebserviceModule_ProvideGsonFactory create(WebserviceModule module) {
    return new WebserviceModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(WebserviceModule instance) {
    // A null Gson throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
