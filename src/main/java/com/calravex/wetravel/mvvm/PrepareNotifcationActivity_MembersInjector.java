package com.calravex.wetravel.mvvm;

import com.calravex.wetravel.server.ProfileWebserviceRepository;
import com.calravex.wetravel.server.WebserviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrepareNotifcationActivity_MembersInjector implements MembersInjector<PrepareNotifcationActivity> {
  private final Provider<WebserviceRepository> _webserviceRepositoryProvider;

  private final Provider<ProfileWebserviceRepository> repositoryProvider;

  public PrepareNotifcationActivity_MembersInjector(
      Provider<WebserviceRepository> _webserviceRepositoryProvider,
      Provider<ProfileWebserviceRepository> repositoryProvider) {
    this._webserviceRepositoryProvider = _webserviceRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<PrepareNotifcationActivity> create(
      Provider<WebserviceRepository> _webserviceRepositoryProvider,
      Provider<ProfileWebserviceRepository> repositoryProvider) {
    return new PrepareNotifcationActivity_MembersInjector(_webserviceRepositoryProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(PrepareNotifcationActivity instance) {
    inject_webserviceRepository(instance, _webserviceRepositoryProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void inject_webserviceRepository(PrepareNotifcationActivity instance,
      WebserviceRepository _webserviceRepository) {
    instance._webserviceRepository = _webserviceRepository;
  }

  public static void injectRepository(PrepareNotifcationActivity instance,
      ProfileWebserviceRepository repository) {
    instance.repository = repository;
  }
}
