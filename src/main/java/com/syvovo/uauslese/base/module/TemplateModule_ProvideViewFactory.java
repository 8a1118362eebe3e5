package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.TemplateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TemplateModule_ProvideViewFactory implements Factory<TemplateContract.IView> {
  private final TemplateModule module;

  public TemplateModule_ProvideViewFactory(TemplateModule module) {
    this.module = module;
  }

  @Override
  public TemplateContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TemplateModule_ProvideViewFactory create(TemplateModule module) {
    return new TemplateModule_ProvideViewFactory(module);
  }

  public static TemplateContract.IView proxyProvideView(TemplateModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
