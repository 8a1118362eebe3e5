/*
 * Builds PostingActivityModel instances whose base-model dependencies are already filled: get()
 * constructs the model, then passes it with a RepositoryManager and a Gson, each read from its
 * provider at that moment, to BaseModel_MembersInjector. The providers are captured once by the
 * constructor or create() and reused for every get() call.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked","WeakerAccess"})
public final class PostingActivityModel_Factory implements Factory<PostingActivityModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public PostingActivityModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PostingActivityModel get() {
    // No caching: every get() returns a new model.
    PostingActivityModel instance = new PostingActivityModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static PostingActivityModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new PostingActivityModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  // Plain construction with no injection; neither base-model field is set here.
  public static PostingActivityModel newPostingActivityModel() {
    return new PostingActivityModel();
  }
}
