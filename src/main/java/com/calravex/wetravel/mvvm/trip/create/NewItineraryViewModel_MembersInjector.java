/*
 * Dagger members injector for NewItineraryViewModel. It holds a WebserviceRepository provider, and
 * injectMembers takes one instance from it and writes it into the package-visible repository
 * field, the field init() checks for null before asking for injection.
 */
package com.calravex.wetravel.mvvm.trip.create;

import com.calravex.wetravel.server.WebserviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewItineraryViewModel_MembersInjector implements MembersInjector<NewItineraryViewModel> {
  private final Provider<WebserviceRepository> repositoryProvider;

  public NewItineraryViewModel_MembersInjector(Provider<WebserviceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<NewItineraryViewModel> create(
      Provider<WebserviceRepository> repositoryProvider) {
    return new NewItineraryViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(NewItineraryViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(
      NewItineraryViewModel instance, WebserviceRepository repository) {
    instance.repository = repository;
  }
}
