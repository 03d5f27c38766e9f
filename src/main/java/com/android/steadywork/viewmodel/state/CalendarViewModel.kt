package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The view model of the calendar's month grid and day timeline pages (their layouts read its theme colours). */
class CalendarViewModel : BaseViewModel()
