// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): called when the content is
// scrolled to its end (auto load more) or pulled up past the footer height.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
