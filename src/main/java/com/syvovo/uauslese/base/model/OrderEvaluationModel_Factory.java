/*
 * Constructs OrderEvaluationModel objects. get() creates the model with no arguments, then passes
 * a RepositoryManager and a Gson, drawn from the providers kept since construction, to the
 * BaseModel injection helpers in that order. The static create() merely pairs the two providers
 * into a new factory.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEvaluationModel_Factory implements Factory<OrderEvaluationModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public OrderEvaluationModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * No instance is cached: every call creates a new model and reads both providers again.
   */
  @Override
  public OrderEvaluationModel get() {
    OrderEvaluationModel instance = new OrderEvaluationModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static OrderEvaluationModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new OrderEvaluationModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Returns an uninjected model; this method passes it neither the repository manager nor the
   * Gson.
   */
  public static OrderEvaluationModel newOrderEvaluationModel() {
    return new OrderEvaluationModel();
  }
}
