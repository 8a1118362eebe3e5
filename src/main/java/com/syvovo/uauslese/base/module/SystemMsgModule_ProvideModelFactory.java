/*
 * Supplies SystemMsgContract.IModel by taking a concrete SystemMsgModel from its provider and
 * passing it through the module's provideModel. Callers that depend on the interface therefore
 * receive whatever the module returns, and every get call repeats both steps without caching.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.SystemMsgContract;
import com.syvovo.uauslese.base.model.SystemMsgModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemMsgModule_ProvideModelFactory implements Factory<SystemMsgContract.IModel> {
    private final SystemMsgModule module;
    private final Provider<SystemMsgModel> modelProvider;

    public SystemMsgModule_ProvideModelFactory(SystemMsgModule module,
        Provider<SystemMsgModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SystemMsgContract.IModel get() {
        // If provideModel returns null, checkNotNull throws NullPointerException with this message
        // instead of handing null onward.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SystemMsgModule_ProvideModelFactory create(SystemMsgModule module,
        Provider<SystemMsgModel> modelProvider) {
        return new SystemMsgModule_ProvideModelFactory(module, modelProvider);
    }

    /**
     * Does the same mapping for a model the caller already holds, without going through a
     * provider.
     */
    public static SystemMsgContract.IModel proxyProvideModel(SystemMsgModule instance,
        SystemMsgModel model) {
        return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
