/*
 * Writes a repository into a RatingViewModel. injectMembers takes one from the stored Provider on
 * every call and passes it to the static injectRepository, which sets the package-private field.
 * RatingViewModel.init reaches this through the application's webservice component only while
 * repository is null.
 */
package com.calravex.wetravel.mvvm.rating;

import com.calravex.wetravel.server.RatingWebserviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingViewModel_MembersInjector implements MembersInjector<RatingViewModel> {
  private final Provider<RatingWebserviceRepository> repositoryProvider;

  public RatingViewModel_MembersInjector(
      Provider<RatingWebserviceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RatingViewModel> create(
      Provider<RatingWebserviceRepository> repositoryProvider) {
    return new RatingViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RatingViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(RatingViewModel instance,
      RatingWebserviceRepository repository) {
    instance.repository = repository;
  }
}
