/*
 * Dagger members injector that sets the presenter field of a BaseFragment. injectMembers calls the
 * provider's get once per injection and passes the result to the static injectMPresenter, which
 * other generated code can also call directly with a value.
 */
package com.syvovo.uauslese.baselib.base;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class BaseFragment_MembersInjector<T> implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T> MembersInjector<BaseFragment<T>> create(Provider<T> mPresenterProvider) {
    return new BaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    // A null from the provider is assigned as is, with no check here.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T> void injectMPresenter(BaseFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
