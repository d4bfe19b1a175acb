/*
 * Implements DBComponent with the same provider chain as DaggerWebserviceComponent, ending at the
 * general WebserviceRepository, which is the only thing it injects. Every provider is wrapped in
 * DoubleCheck, so the repository, Retrofit, client, cache and preferences are each built at most
 * once per component instance, and only on the first inject call. Separate component instances,
 * including one of each component type, do not share these objects.
 */
package com.calravex.wetravel.dagger;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.calravex.wetravel.mvvm.chats.list.ChatViewModel;
import com.calravex.wetravel.mvvm.chats.list.ChatViewModel_MembersInjector;
import com.calravex.wetravel.server.WebserviceRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerDBComponent implements DBComponent {
  private Provider<Cache> provideOkHttpCacheProvider;

  private Provider<Application> providesApplicationProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<WebserviceRepository> providesWebserviceRepositoryProvider;

  /**
   * Construction only wires up providers, and no object graph is built until inject is called.
   */
  private DaggerDBComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before the line that passes it to a factory, because create
   * stores the reference it receives at that moment; if the order were swapped, a factory would
   * hold null and fail on its first get.
   */
  private void initialize(final Builder builder) {
    this.provideGsonProvider = DoubleCheck.provider(WebserviceModule_ProvideGsonFactory.create(builder.webserviceModule));
    this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));
    this.provideOkHttpCacheProvider = DoubleCheck.provider(WebserviceModule_ProvideOkHttpCacheFactory.create(builder.webserviceModule, providesApplicationProvider));
    this.provideOkHttpClientProvider = DoubleCheck.provider(WebserviceModule_ProvideOkHttpClientFactory.create(builder.webserviceModule, provideOkHttpCacheProvider));
    this.provideRetrofitProvider = DoubleCheck.provider(WebserviceModule_ProvideRetrofitFactory.create(builder.webserviceModule, provideGsonProvider, provideOkHttpClientProvider));
    this.providesSharedPreferencesProvider = DoubleCheck.provider(WebserviceModule_ProvidesSharedPreferencesFactory.create(builder.webserviceModule, providesApplicationProvider));
    this.providesWebserviceRepositoryProvider = DoubleCheck.provider(WebserviceModule_ProvidesWebserviceRepositoryFactory.create(builder.webserviceModule, provideRetrofitProvider, providesSharedPreferencesProvider));
  }

  @Override
  public void inject(ChatViewModel chatViewModel) {
    injectChatViewModel(chatViewModel);
  }

  /**
   * get runs on every injection, but after the first call DoubleCheck returns the cached
   * repository, so every ChatViewModel injected by one component shares it.
   */
  private ChatViewModel injectChatViewModel(ChatViewModel instance) {
    ChatViewModel_MembersInjector.injectRepository(instance, providesWebserviceRepositoryProvider.get());
    return instance;
  }

  /**
   * Reached only through builder(), and both modules are required.
   */
  public static final class Builder {
    private WebserviceModule webserviceModule;

    private AppModule appModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the first missing module, and the web-service module is
     * checked first.
     */
    public DBComponent build() {
      if (webserviceModule == null) {
        throw new IllegalStateException(WebserviceModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDBComponent(this);
    }

    /**
     * A null argument is rejected here with a NullPointerException instead of being caught later
     * by build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder webserviceModule(WebserviceModule webserviceModule) {
      this.webserviceModule = Preconditions.checkNotNull(webserviceModule);
      return this;
    }
  }
}
