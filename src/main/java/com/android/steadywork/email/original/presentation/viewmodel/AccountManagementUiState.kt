package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.business.auth.WMailAccountListItem

/**
 * 账号管理页面 UI 状态。
 */
data class AccountManagementUiState(
    val accounts: List<ManagedMailAccount> = emptyList(),
    /** 企业邮箱账号列表 */
    val corporateAccounts: List<WMailAccountListItem> = emptyList(),
    val currentAccountEmail: String = "",
    /** 企业邮箱操作是否正在进行 */
    val isCorporateOperationInProgress: Boolean = false,
    /** 第三方邮箱操作是否正在进行 */
    val isThirdPartyOperationInProgress: Boolean = false,
    val isCorporateLoading: Boolean = false,
    /** 企业邮箱加载是否失败（区分"加载中"和"加载失败"） */
    val corporateLoadFailed: Boolean = false
)
