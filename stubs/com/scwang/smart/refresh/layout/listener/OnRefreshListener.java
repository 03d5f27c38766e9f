/* Stand-in for SmartRefreshLayout's OnRefreshListener (see api/RefreshLayout.java). */
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
