/*
 * Base ViewModel that keeps one loading flag and one nullable error message in private mutable
 * flows and exposes them read-only, so only postError, clearError and setLoading can change them.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel 基类，统一错误状态管理。
 *
 * 通过 [postError] / [setLoading] / [clearError] 更新状态，
 * UI 层通过 [errorMessage] / [isLoading] 订阅显示。
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Starts as false, so isLoading reports not loading until setLoading(true) is called.
     */
    private val mutableLoading = MutableStateFlow(false)
    private val mutableErrorMessage = MutableStateFlow<String?>(null)

    /** 当前加载状态（只读） */
    val isLoading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    /** 当前错误信息（只读，null 表示无错误） */
    val errorMessage: StateFlow<String?> = mutableErrorMessage.asStateFlow()

    /**
     * 上报错误信息。
     */
    fun postError(message: String) {
        // Overwrites any earlier message; posting an equal string again emits nothing new.
        mutableErrorMessage.value = message
    }

    /**
     * 清除错误信息。
     */
    fun clearError() {
        mutableErrorMessage.value = null
    }

    /**
     * 更新加载状态。
     */
    fun setLoading(loading: Boolean) {
        mutableLoading.value = loading
    }
}
