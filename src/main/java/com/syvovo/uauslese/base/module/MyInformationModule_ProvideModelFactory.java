/*
 * Supplies the MyInformationContract.IModel binding for Dagger: get pulls a MyInformationModel
 * from the stored provider, hands it to the module's provideModel, and rejects a null result;
 * create and proxyProvideModel offer the same path statically.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.MyInformationContract;
import com.syvovo.uauslese.base.model.MyInformationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyInformationModule_ProvideModelFactory implements Factory<MyInformationContract.IModel> {
  private final MyInformationModule module;

  /**
   * Queried anew on every get call; this factory keeps no model instance of its own.
   */
  private final Provider<MyInformationModel> modelProvider;

  public MyInformationModule_ProvideModelFactory(MyInformationModule module,
      Provider<MyInformationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MyInformationContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyInformationModule_ProvideModelFactory create(MyInformationModule module,
      Provider<MyInformationModel> modelProvider) {
    return new MyInformationModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Static route for callers that already hold the model; it applies the same null check, throwing
   * NullPointerException with the message if provideModel returns null.
   */
  public static MyInformationContract.IModel proxyProvideModel(MyInformationModule instance,
      MyInformationModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
