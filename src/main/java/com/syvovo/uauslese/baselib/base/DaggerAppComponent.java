/*
 * Builds the app's dependency graph from the AppModule given to the Builder, which build requires.
 * The Application binding is wrapped in DoubleCheck, so provideApplication runs once, on the first
 * application() call, and that instance is returned afterwards. gson calls provideGson on every
 * request. Both paths throw if the module returns null.
 */
package com.syvovo.uauslese.baselib.base;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The application graph: one Application for the process (singleton), a new Gson per request.
 */
public final class DaggerAppComponent implements AppComponent {
  private AppModule appModule;

  private Provider<Application> provideApplicationProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    // Reads builder.appModule, the same module that is stored in the field above.
    this.provideApplicationProvider = DoubleCheck.provider(new Provider<Application>() {
      @Override
      public Application get() {
        // Runs only on the first get; DoubleCheck caches the result for all later calls.
        return Preconditions.checkNotNull(
            builder.appModule.provideApplication(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
  }

  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  @Override
  public Gson gson() {
    return Preconditions.checkNotNull(
        appModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // Fails at build time without a module rather than at first use.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected here, so build's check catches only a module that was never set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
