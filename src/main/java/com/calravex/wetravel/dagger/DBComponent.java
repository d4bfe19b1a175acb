/*
 * Declares a singleton-scoped component, built from AppModule and WebserviceModule, that fills in
 * the injected fields of an existing ChatViewModel.
 */
package com.calravex.wetravel.dagger;

import com.calravex.wetravel.mvvm.chats.list.ChatViewModel;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, WebserviceModule.class})

public interface DBComponent {
    void inject(ChatViewModel chatViewModel);
}
