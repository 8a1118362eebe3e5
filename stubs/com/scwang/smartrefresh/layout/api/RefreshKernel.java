// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the handle a header or footer
// gets in onInitialized (nothing calls into it here).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
