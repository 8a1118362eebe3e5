/*
 * Turns a concrete WithDrawModel from its provider into WithDrawContract.IModel by calling the
 * module's provideModel. The lookup and the module call both run again on every get, so no
 * instance is held here.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.WithDrawContract;
import com.syvovo.uauslese.base.model.WithDrawModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WithDrawModule_ProvideModelFactory implements Factory<WithDrawContract.IModel> {
    private final WithDrawModule module;
    private final Provider<WithDrawModel> modelProvider;

    public WithDrawModule_ProvideModelFactory(WithDrawModule module,
        Provider<WithDrawModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public WithDrawContract.IModel get() {
        // A null from provideModel causes NullPointerException with this message rather than a
        // null result.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WithDrawModule_ProvideModelFactory create(WithDrawModule module,
        Provider<WithDrawModel> modelProvider) {
        return new WithDrawModule_ProvideModelFactory(module, modelProvider);
    }

    /**
     * Applies the same module mapping to a model the caller supplies directly.
     */
    public static WithDrawContract.IModel proxyProvideModel(WithDrawModule instance,
        WithDrawModel model) {
        return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
