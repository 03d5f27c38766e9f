package com.android.steadywork.ui.fragment.announcement.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/** The announcement list's search text (two-way with the search box; the clear icon shows while it holds text). */
class AnnouncementListViewModel : BaseViewModel() {
    val inputText = StringObservableField("")
}
