/*
 * Fills the repository field of a NotificationViewModel from a Provider, so each injectMembers
 * call asks the provider for an instance; whether that instance is new or shared depends on the
 * provider's binding.
 */
package com.calravex.wetravel.mvvm.notification;

import com.calravex.wetravel.server.NotificationWebserviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationViewModel_MembersInjector implements MembersInjector<NotificationViewModel> {
  private final Provider<NotificationWebserviceRepository> repositoryProvider;

  public NotificationViewModel_MembersInjector(
      Provider<NotificationWebserviceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<NotificationViewModel> create(
      Provider<NotificationWebserviceRepository> repositoryProvider) {
    return new NotificationViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(NotificationViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the package-private field directly, which only works because this class sits in the
   * view model's package.
   */
  public static void injectRepository(NotificationViewModel instance,
      NotificationWebserviceRepository repository) {
    instance.repository = repository;
  }
}
