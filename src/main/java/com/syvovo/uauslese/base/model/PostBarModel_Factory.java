/*
 * Supplies PostBarModel instances through Dagger's Factory interface: each get() constructs a
 * model and injects the repository manager and Gson it inherits from its base class, pulling both
 * from providers saved by the constructor. newPostBarModel() offers construction without that
 * injection step.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked","WeakerAccess"})
public final class PostBarModel_Factory implements Factory<PostBarModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public PostBarModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PostBarModel get() {
    // A new model is built on every get() call; this factory caches nothing.
    PostBarModel instance = new PostBarModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static PostBarModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new PostBarModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  // This method sets neither the repository manager nor the Gson on the returned object.
  public static PostBarModel newPostBarModel() {
    return new PostBarModel();
  }
}
