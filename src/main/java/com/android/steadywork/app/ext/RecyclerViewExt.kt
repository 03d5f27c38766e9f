package com.android.steadywork.app.ext

import androidx.recyclerview.widget.RecyclerView

/** Gives the list its layout manager and adapter; [isScroll] false leaves scrolling to the page around it. */
fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true,
): RecyclerView {
    layoutManager = layoutManger
    setHasFixedSize(true)
    adapter = bindAdapter
    isNestedScrollingEnabled = isScroll
    return this
}
