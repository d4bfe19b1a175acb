/*
 * Sets FavouriteViewModel's package-private repository field from a Provider. create wraps the
 * provider, and injectMembers asks it for a repository on each call, then assigns it through
 * injectRepository.
 */
package com.calravex.wetravel.mvvm.trip.favourite;

import com.calravex.wetravel.server.WebserviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavouriteViewModel_MembersInjector implements MembersInjector<FavouriteViewModel> {
  private final Provider<WebserviceRepository> repositoryProvider;

  public FavouriteViewModel_MembersInjector(Provider<WebserviceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<FavouriteViewModel> create(
      Provider<WebserviceRepository> repositoryProvider) {
    return new FavouriteViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(FavouriteViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, which works because this injector shares the view model's package.
   */
  public static void injectRepository(FavouriteViewModel instance,
      WebserviceRepository repository) {
    instance.repository = repository;
  }
}
