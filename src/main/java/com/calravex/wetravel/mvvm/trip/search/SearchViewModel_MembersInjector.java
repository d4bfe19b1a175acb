/*
 * Injects the repository field of SearchViewModel. create wraps a provider, and each injectMembers
 * call takes a fresh value from that provider and passes it to injectRepository, which writes the
 * field directly.
 */
package com.calravex.wetravel.mvvm.trip.search;

import com.calravex.wetravel.server.WebserviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchViewModel_MembersInjector implements MembersInjector<SearchViewModel> {
  private final Provider<WebserviceRepository> repositoryProvider;

  public SearchViewModel_MembersInjector(Provider<WebserviceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SearchViewModel> create(
      Provider<WebserviceRepository> repositoryProvider) {
    return new SearchViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SearchViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * This method is static, so a caller that already holds a repository can set the field without a
   * provider. It assigns whatever it is given.
   */
  public static void injectRepository(SearchViewModel instance, WebserviceRepository repository) {
    instance.repository = repository;
  }
}
