package com.dalralia.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The meeting room page's view model: the theme colours its layout reads. */
class MeetingModel : BaseViewModel()
