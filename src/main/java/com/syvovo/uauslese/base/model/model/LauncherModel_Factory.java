/*
 * Builds LauncherModel objects for Dagger. get() creates a new model with the no-argument
 * constructor. It then sets the model's RepositoryManager and Gson members through
 * BaseModel_MembersInjector, asking each provider for a value on every call. create() only stores
 * the two providers, so nothing is resolved until get() runs.
 */
package com.syvovo.uauslese.base.model.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LauncherModel_Factory implements Factory<LauncherModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public LauncherModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LauncherModel get() {
    // The object exists before its members are set, so any code in the LauncherModel constructor
    // sees neither the RepositoryManager nor the Gson value.
    LauncherModel instance = newLauncherModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static LauncherModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new LauncherModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * This static path skips the providers entirely, and the model it returns has no injected
   * members.
   */
  public static LauncherModel newLauncherModel() {
    return new LauncherModel();
  }
}
