/*
 * Dagger members injector that fills ChatViewModel's repository field. injectMembers takes one
 * repository from the provider on each call and hands it to injectRepository.
 */
package com.calravex.wetravel.mvvm.chats.list;

import com.calravex.wetravel.server.WebserviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatViewModel_MembersInjector implements MembersInjector<ChatViewModel> {
  private final Provider<WebserviceRepository> repositoryProvider;

  public ChatViewModel_MembersInjector(Provider<WebserviceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ChatViewModel> create(
      Provider<WebserviceRepository> repositoryProvider) {
    return new ChatViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ChatViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(
      ChatViewModel instance, WebserviceRepository repository) {
    // Dagger writes the field directly, which is why repository is not private in ChatViewModel.
    instance.repository = repository;
  }
}
