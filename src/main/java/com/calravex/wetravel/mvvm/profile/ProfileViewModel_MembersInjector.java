/*
 * Fills in the repository field of a ProfileViewModel. injectMembers asks the stored Provider for
 * a repository on each call and hands it to the static injectRepository, which writes the
 * package-private field directly. ProfileViewModel.init reaches this through the application's
 * webservice component, and only while repository is still null.
 */
package com.calravex.wetravel.mvvm.profile;

import com.calravex.wetravel.server.ProfileWebserviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileViewModel_MembersInjector implements MembersInjector<ProfileViewModel> {
  private final Provider<ProfileWebserviceRepository> repositoryProvider;

  public ProfileViewModel_MembersInjector(
      Provider<ProfileWebserviceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ProfileViewModel> create(
      Provider<ProfileWebserviceRepository> repositoryProvider) {
    return new ProfileViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ProfileViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(ProfileViewModel instance,
      ProfileWebserviceRepository repository) {
    instance.repository = repository;
  }
}
