/*
 * Provides the PersonalCenterContract.IModel binding: get obtains a PersonalCenterModel from the
 * provider, passes it to the module's provideModel, and throws NullPointerException if that
 * returns null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.PersonalCenterContract;
import com.syvovo.uauslese.base.model.PersonalCenterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalCenterModule_ProvideModelFactory implements Factory<PersonalCenterContract.IModel> {
  private final PersonalCenterModule module;

  private final Provider<PersonalCenterModel> modelProvider;

  public PersonalCenterModule_ProvideModelFactory(PersonalCenterModule module,
      Provider<PersonalCenterModel> modelProvider) {
    this.module = module;
    // Stored as given; a null provider causes a NullPointerException only when get first runs.
    this.modelProvider = modelProvider;
  }

  @Override
  public PersonalCenterContract.IModel get() {
    // Nothing is cached, so each get repeats the provider lookup and the provideModel call.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PersonalCenterModule_ProvideModelFactory create(PersonalCenterModule module,
      Provider<PersonalCenterModel> modelProvider) {
    return new PersonalCenterModule_ProvideModelFactory(module, modelProvider);
  }

  public static PersonalCenterContract.IModel proxyProvideModel(PersonalCenterModule instance,
      PersonalCenterModel model) {
    // Same delegation without a provider, for callers already holding a PersonalCenterModel.
    return Preconditions.checkNotNull(instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
