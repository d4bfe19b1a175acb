/*
 * Sets EditTripViewModel's package-private repository field from a Provider. create wraps the
 * provider, and injectMembers asks it for a repository on each call, then assigns it through
 * injectRepository.
 */
package com.calravex.wetravel.mvvm.trip.edit;

import com.calravex.wetravel.server.WebserviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTripViewModel_MembersInjector implements MembersInjector<EditTripViewModel> {
  private final Provider<WebserviceRepository> repositoryProvider;

  public EditTripViewModel_MembersInjector(Provider<WebserviceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<EditTripViewModel> create(
      Provider<WebserviceRepository> repositoryProvider) {
    return new EditTripViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(EditTripViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, which works because this injector shares the view model's package.
   */
  public static void injectRepository(EditTripViewModel instance,
      WebserviceRepository repository) {
    instance.repository = repository;
  }
}
