/*
 * Turns PersonalCenterModule.provideView into a Dagger Factory and a static accessor, each
 * rejecting a null view.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.PersonalCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalCenterModule_ProvideViewFactory implements Factory<PersonalCenterContract.IView> {
  private final PersonalCenterModule module;

  public PersonalCenterModule_ProvideViewFactory(PersonalCenterModule module) {
    this.module = module;
  }

  @Override
  public PersonalCenterContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PersonalCenterModule_ProvideViewFactory create(PersonalCenterModule module) {
    return new PersonalCenterModule_ProvideViewFactory(module);
  }

  /**
   * For code that holds only a module: makes the same call and null check as get().
   */
  public static PersonalCenterContract.IView proxyProvideView(PersonalCenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
