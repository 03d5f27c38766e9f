/* Stand-in for SmartRefreshLayout's OnLoadMoreListener (see api/RefreshLayout.java). */
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
