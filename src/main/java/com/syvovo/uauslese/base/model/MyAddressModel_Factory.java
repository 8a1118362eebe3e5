/*
 * Creates MyAddressModel instances. get() constructs the model with no arguments, then gives a
 * RepositoryManager and a Gson from the stored providers to the BaseModel injection helpers before
 * handing the model back. create() only wraps the two providers.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAddressModel_Factory implements Factory<MyAddressModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public MyAddressModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * The providers are read here rather than in the constructor, so each get() obtains its values
   * at call time.
   */
  @Override
  public MyAddressModel get() {
    MyAddressModel instance = new MyAddressModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static MyAddressModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new MyAddressModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Performs no injection; the returned model has not been given either dependency.
   */
  public static MyAddressModel newMyAddressModel() {
    return new MyAddressModel();
  }
}
