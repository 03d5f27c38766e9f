package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The view model of the meeting settings pages (their layouts read the theme colours). */
class MeetingViewModel : BaseViewModel()
