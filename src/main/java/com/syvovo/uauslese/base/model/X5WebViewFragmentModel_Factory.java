/*
 * Produces X5WebViewFragmentModel instances for the injection graph. get() calls the no-argument
 * constructor, then assigns a RepositoryManager and a Gson obtained from the stored providers
 * through BaseModel_MembersInjector. create() wraps the constructor, and
 * newX5WebViewFragmentModel() hands back a model with no injection applied.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class X5WebViewFragmentModel_Factory implements Factory<X5WebViewFragmentModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public X5WebViewFragmentModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public X5WebViewFragmentModel get() {
    X5WebViewFragmentModel instance = new X5WebViewFragmentModel();
    // The repository manager is set before Gson, once the model has been constructed.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static X5WebViewFragmentModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new X5WebViewFragmentModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Returns the model without calling either setter, so its repository manager and Gson stay
   * unassigned by this method.
   */
  public static X5WebViewFragmentModel newX5WebViewFragmentModel() {
    return new X5WebViewFragmentModel();
  }
}
