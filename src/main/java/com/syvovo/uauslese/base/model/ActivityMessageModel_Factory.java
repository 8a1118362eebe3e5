/*
 * Creates ActivityMessageModel instances wired with a repository manager and Gson. get()
 * constructs the model and fills both fields from its providers. create() wraps the constructor,
 * and newActivityMessageModel() skips injection entirely.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityMessageModel_Factory implements Factory<ActivityMessageModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ActivityMessageModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ActivityMessageModel get() {
    // A new instance is made on each call, and both providers are asked again for their values.
    ActivityMessageModel instance = new ActivityMessageModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static ActivityMessageModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new ActivityMessageModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * The returned model has no repository manager or Gson yet. Whoever calls this must run the
   * members injection before the model is used.
   */
  public static ActivityMessageModel newActivityMessageModel() {
    return new ActivityMessageModel();
  }
}
