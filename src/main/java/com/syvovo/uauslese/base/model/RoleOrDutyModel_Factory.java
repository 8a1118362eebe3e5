/*
 * Creates RoleOrDutyModel objects for dependency injection: get() calls the no-argument
 * constructor and fills the inherited repository manager and Gson fields from the two stored
 * providers via BaseModel_MembersInjector. newRoleOrDutyModel() gives the same construction
 * without filling those fields.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked","WeakerAccess"})
public final class RoleOrDutyModel_Factory implements Factory<RoleOrDutyModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public RoleOrDutyModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RoleOrDutyModel get() {
    // The model has to exist before BaseModel_MembersInjector can set its fields.
    RoleOrDutyModel instance = new RoleOrDutyModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  // Only stores the providers; nothing is fetched from them until get() runs.
  public static RoleOrDutyModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new RoleOrDutyModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  public static RoleOrDutyModel newRoleOrDutyModel() {
    return new RoleOrDutyModel();
  }
}
