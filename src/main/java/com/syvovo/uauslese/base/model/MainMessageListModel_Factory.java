/*
 * Builds MainMessageListModel objects with both dependencies supplied. The constructor saves the
 * two providers without calling them. Each get call constructs a new model, obtains one
 * RepositoryManager and one Gson, and passes them in that order through BaseModel_MembersInjector
 * before returning the model.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainMessageListModel_Factory implements Factory<MainMessageListModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public MainMessageListModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Provider results are taken fresh on each call, so whatever the providers return at that moment
   * is what the new model receives.
   */
  @Override
  public MainMessageListModel get() {
    MainMessageListModel instance = new MainMessageListModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static MainMessageListModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new MainMessageListModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Returns the model with no dependencies supplied. MainMessageListModel_MembersInjector can
   * complete it afterwards.
   */
  public static MainMessageListModel newMainMessageListModel() {
    return new MainMessageListModel();
  }
}
