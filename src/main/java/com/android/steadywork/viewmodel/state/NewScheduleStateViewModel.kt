package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The new-schedule page's own view model (its layout reads only the theme; the draft is NewScheduleShareViewModel). */
class NewScheduleStateViewModel : BaseViewModel()
