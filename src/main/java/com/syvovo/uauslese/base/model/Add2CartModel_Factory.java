/*
 * Supplies Add2CartModel objects whose repository manager and Gson are filled from two providers.
 * get() builds and injects a model in one step. newAdd2CartModel() returns a bare instance for
 * callers that inject it themselves.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Add2CartModel_Factory implements Factory<Add2CartModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public Add2CartModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Add2CartModel get() {
    // Each get() call yields a separate model and fetches both provider values again.
    Add2CartModel instance = new Add2CartModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static Add2CartModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new Add2CartModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Neither BaseModel field is set here. The component's own injection step is what completes the
   * object.
   */
  public static Add2CartModel newAdd2CartModel() {
    return new Add2CartModel();
  }
}
