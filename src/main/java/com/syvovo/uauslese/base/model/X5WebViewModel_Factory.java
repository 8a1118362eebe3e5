/*
 * Builds X5WebViewModel objects on demand. get() constructs the model with its no-argument
 * constructor, then sets its RepositoryManager and Gson from the stored providers via the shared
 * base-model setters. create() is a static alternative to the constructor, and newX5WebViewModel()
 * skips injection.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class X5WebViewModel_Factory implements Factory<X5WebViewModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public X5WebViewModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public X5WebViewModel get() {
    X5WebViewModel instance = new X5WebViewModel();
    // The setters run in a fixed order after construction: repository manager, then Gson.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static X5WebViewModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new X5WebViewModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Gives a model with no repository manager or Gson set by this method.
   */
  public static X5WebViewModel newX5WebViewModel() {
    return new X5WebViewModel();
  }
}
