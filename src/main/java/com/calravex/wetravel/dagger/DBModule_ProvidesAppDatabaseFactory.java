/*
 * Adapts DBModule.providesAppDatabase to the Provider interface. On every get it resolves the
 * Application from its provider and calls the module method again, so this factory keeps no
 * instance of its own. Any single-instance behaviour has to come from a wrapper around it, such as
 * DoubleCheck.
 */
package com.calravex.wetravel.dagger;

import android.app.Application;

import com.calravex.wetravel.data.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvidesAppDatabaseFactory implements Factory<AppDatabase> {
  private final DBModule module;

  private final Provider<Application> applicationProvider;

  public DBModule_ProvidesAppDatabaseFactory(DBModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    return provideInstance(module, applicationProvider);
  }

  public static AppDatabase provideInstance(DBModule module,
      Provider<Application> applicationProvider) {
    return proxyProvidesAppDatabase(module, applicationProvider.get());
  }

  public static DBModule_ProvidesAppDatabaseFactory create(DBModule module,
      Provider<Application> applicationProvider) {
    return new DBModule_ProvidesAppDatabaseFactory(module, applicationProvider);
  }

  public static AppDatabase proxyProvidesAppDatabase(DBModule instance, Application application) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null, so a missing database fails here when it is resolved rather than later in a caller.
    return Preconditions.checkNotNull(instance.providesAppDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
