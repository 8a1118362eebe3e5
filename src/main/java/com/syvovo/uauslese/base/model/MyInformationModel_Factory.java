/*
 * Produces MyInformationModel objects. get() runs the no-argument constructor, then obtains a
 * RepositoryManager and a Gson from the two providers captured at construction and passes each to
 * its BaseModel injection helper before returning the model.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyInformationModel_Factory implements Factory<MyInformationModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public MyInformationModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * No caching happens here, so two calls yield two distinct models, each wired with whatever its
   * providers return at that moment.
   */
  @Override
  public MyInformationModel get() {
    MyInformationModel instance = new MyInformationModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static MyInformationModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new MyInformationModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Gives back a bare model; neither the repository manager nor the Gson is passed to it by this
   * method.
   */
  public static MyInformationModel newMyInformationModel() {
    return new MyInformationModel();
  }
}
