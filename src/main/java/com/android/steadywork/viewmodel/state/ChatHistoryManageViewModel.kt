package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** 聊天记录管理 */
class ChatHistoryManageViewModel : BaseViewModel()
