/*
 * Dagger component implementation for RepositoryComponent that holds no bindings, and whose inject
 * makes no changes to the view it is given. Its Builder requires an AppComponent before build
 * succeeds.
 */
package com.syvovo.uauslese.baselib.net;

import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseView;

import dagger.internal.Preconditions;

public final class DaggerRepositoryComponent implements RepositoryComponent {
  /**
   * The builder is accepted but none of its values are kept.
   */
  private DaggerRepositoryComponent(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BaseView presenter) {}

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public RepositoryComponent build() {
      // Throws IllegalStateException when appComponent(...) was never called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRepositoryComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      // Rejects null but otherwise drops the module.
      Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
