/*
 * Dagger members injector that fills four fields of a BasePresenter: the root view of type T, the
 * model of type M, the repository manager and the Application. The providers are stored once at
 * construction. Each injectMembers call asks every provider for one value and writes each through
 * its own static setter. Each setter assigns its field directly, so those fields must stay
 * non-private and in this package. T and M are left generic, so one injector class serves every
 * presenter whose view and model types differ.
 */
package com.syvovo.uauslese.baselib.base;

import android.app.Application;

import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class BasePresenter_MembersInjector<T, M> implements MembersInjector<BasePresenter<T, M>> {
  private final Provider<T> mRootViewProvider;

  private final Provider<M> mModelProvider;

  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public BasePresenter_MembersInjector(
      Provider<T> mRootViewProvider,
      Provider<M> mModelProvider,
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.mRootViewProvider = mRootViewProvider;
    this.mModelProvider = mModelProvider;
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static <T, M> MembersInjector<BasePresenter<T, M>> create(
      Provider<T> mRootViewProvider,
      Provider<M> mModelProvider,
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new BasePresenter_MembersInjector<T, M>(
        mRootViewProvider,
        mModelProvider,
        mRepositoryManagerProvider,
        mApplicationProvider);
  }

  @Override
  public void injectMembers(BasePresenter<T, M> instance) {
    // The order is view, model, repository manager, then application; each provider's get runs in
    // that order, which matters only if one provider depends on another having run.
    injectMRootView(instance, mRootViewProvider.get());
    injectMModel(instance, mModelProvider.get());
    injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A null root view is stored as given.
   */
  public static <T, M> void injectMRootView(BasePresenter<T, M> instance, T mRootView) {
    instance.mRootView = mRootView;
  }

  public static <T, M> void injectMModel(BasePresenter<T, M> instance, M mModel) {
    instance.mModel = mModel;
  }

  public static <T, M> void injectMRepositoryManager(
      BasePresenter<T, M> instance, RepositoryManager mRepositoryManager) {
    instance.mRepositoryManager = mRepositoryManager;
  }

  public static <T, M> void injectMApplication(
      BasePresenter<T, M> instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
