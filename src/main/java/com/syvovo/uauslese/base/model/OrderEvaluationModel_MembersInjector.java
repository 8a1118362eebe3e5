/*
 * Injects the BaseModel dependencies into an OrderEvaluationModel the caller already holds. For
 * each call it reads a RepositoryManager and a Gson from its two providers and passes them, in
 * that order, to the BaseModel injection helpers.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderEvaluationModel_MembersInjector implements MembersInjector<OrderEvaluationModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public OrderEvaluationModel_MembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<OrderEvaluationModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new OrderEvaluationModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Nothing is constructed here, and invoking it twice re-reads the providers and injects again.
   */
  @Override
  public void injectMembers(OrderEvaluationModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
