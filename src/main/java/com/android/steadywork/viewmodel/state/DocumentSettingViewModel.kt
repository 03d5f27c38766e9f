/*
 * Holds a document-setting form with a password pair and live validation. Callbacks on both
 * password fields rerun validatePasswords on each change and publish to canSave whether saving is
 * allowed. They are registered in init and removed in onCleared.
 */
package com.android.steadywork.viewmodel.state

import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * 文档设置
 */
class DocumentSettingViewModel : BaseViewModel() {

    /**
     * 是否有密码
     */
    var isPassword: BooleanObservableField =
        BooleanObservableField(false)

    /**
     * 文档类型
     */
    var documentType: StringObservableField =
        StringObservableField("Excel")
    /**
     * 密码
     */
    val password: StringObservableField = StringObservableField("")
    /**
     * 确认密码
     */
    val password2: StringObservableField = StringObservableField("")

    /**
     * 密码可见
     */
    val isPasswordShow: BooleanObservableField =
        BooleanObservableField(false)

    /**
     * 密码2可见
     */
    val isPasswordShow2: BooleanObservableField =
        BooleanObservableField(false)

    /**
     * 两次密码一致且满足规则时可保存
     */
    val canSave: MutableLiveData<Boolean> = MutableLiveData()

    private val passwordPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            validatePasswords()
        }
    }

    private val password2PropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            validatePasswords()
        }
    }

    /**
     * Registered once here; until either field first changes, canSave holds no value.
     */
    init {
        password.addOnPropertyChangedCallback(passwordPropertyChangedCallback)
        password2.addOnPropertyChangedCallback(password2PropertyChangedCallback)
    }

    /**
     * Both entries must be equal, at least 8 characters long, and contain at least one letter and
     * one digit. For example, "abc12345" entered twice passes, while "abcdefgh" fails for lack of
     * a digit. isLetter and isDigit are Unicode-aware, so non-Latin letters count too.
     */
    private fun validatePasswords() {
        val pwd = password.get()
        val confirm = password2.get()
        val isMatch = pwd == confirm
        val hasEnoughLength = pwd.length >= 8
        val hasLetter = pwd.any { it.isLetter() }
        val hasDigit = pwd.any { it.isDigit() }
        val allSatisfied = isMatch && hasEnoughLength && hasLetter && hasDigit
        canSave.value = allSatisfied
    }

    /**
     * Detaching stops the fields from calling into a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        password.removeOnPropertyChangedCallback(passwordPropertyChangedCallback)
        password2.removeOnPropertyChangedCallback(password2PropertyChangedCallback)
    }
}
