package com.syvovo.uauslese.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** Starts the backend stand-in (the app's HTTP proxy) before Robolectric creates the Application. */
public class BackendPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AppTestBase.server();
    }
}
