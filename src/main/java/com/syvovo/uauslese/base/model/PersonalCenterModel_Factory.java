/*
 * Creates PersonalCenterModel objects. get() calls the no-argument constructor, then obtains a
 * RepositoryManager and a Gson from the providers held since construction and passes each to its
 * BaseModel injection helper, RepositoryManager first, before returning the model.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalCenterModel_Factory implements Factory<PersonalCenterModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public PersonalCenterModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Providers are queried on every call, so whether instances are shared between models depends on
   * their scope.
   */
  @Override
  public PersonalCenterModel get() {
    PersonalCenterModel instance = new PersonalCenterModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static PersonalCenterModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new PersonalCenterModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Returns a model with neither dependency passed in; injecting them is left to the caller.
   */
  public static PersonalCenterModel newPersonalCenterModel() {
    return new PersonalCenterModel();
  }
}
