package com.android.steadywork.email.original.presentation.viewmodel

/**
 * 邮件登录表单 UI
 */
data class MailAccountUiState(
    val email: String = "",
    val authorizationCode: String = "",
    val destination: MailAccountDestination? = null,
    val errorMessage: String? = null,
    val isLoggingIn: Boolean = false
)
