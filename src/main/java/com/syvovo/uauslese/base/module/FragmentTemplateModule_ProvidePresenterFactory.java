/*
 * Assembles a FragmentTemplatePresenter from a view, a model, the Application and a
 * RepositoryManager, each obtained from its own provider, by calling the module's
 * providePresenter. All four providers are captured once when the factory is constructed and are
 * read anew on every get(). The static proxy method accepts ready values and applies the same null
 * check to the result.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.FragmentTemplateContract;
import com.syvovo.uauslese.base.presenter.FragmentTemplatePresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentTemplateModule_ProvidePresenterFactory
    implements Factory<FragmentTemplatePresenter> {
  private final FragmentTemplateModule module;

  private final Provider<FragmentTemplateContract.IView> viewProvider;

  private final Provider<FragmentTemplateContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public FragmentTemplateModule_ProvidePresenterFactory(
      FragmentTemplateModule module,
      Provider<FragmentTemplateContract.IView> viewProvider,
      Provider<FragmentTemplateContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * The provider reads run in argument order: view, model, application, repository manager. If one
   * of them throws, the remaining providers are not touched and no presenter is built. The
   * arguments themselves are not null-checked; only the returned presenter is.
   */
  @Override
  public FragmentTemplatePresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; the providers are stored as given, without checks.
   */
  public static FragmentTemplateModule_ProvidePresenterFactory create(
      FragmentTemplateModule module,
      Provider<FragmentTemplateContract.IView> viewProvider,
      Provider<FragmentTemplateContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new FragmentTemplateModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Calls providePresenter directly with the caller's values; a null presenter causes a
   * NullPointerException carrying the message shown.
   */
  public static FragmentTemplatePresenter proxyProvidePresenter(
      FragmentTemplateModule instance,
      FragmentTemplateContract.IView view,
      FragmentTemplateContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
