package com.syvovo.uauslese.account;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The harness's runner, leaving the Umeng push classes uninstrumented: every BaseActivity calls
 * PushAgent.onAppStart(), and the instrumented PushAgent fails bytecode verification.
 */
public class AccountTestRunner extends RobolectricTestRunner {
    public AccountTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotInstrumentPackage("com.umeng")
                .build();
    }
}
