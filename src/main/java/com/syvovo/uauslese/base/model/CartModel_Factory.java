/*
 * Builds CartModel instances with a repository manager and Gson taken from two providers. get()
 * constructs and injects in one step. newCartModel() only constructs, leaving the two fields for a
 * later injection.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartModel_Factory implements Factory<CartModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public CartModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CartModel get() {
    // A new CartModel is made on every call, and each provider is asked once per call.
    CartModel instance = new CartModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static CartModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new CartModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * The result has no manager or Gson until a members injection runs on it.
   */
  public static CartModel newCartModel() {
    return new CartModel();
  }
}
