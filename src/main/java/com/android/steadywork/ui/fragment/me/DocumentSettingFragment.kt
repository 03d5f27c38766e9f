/*
 * Lets the user type a document password twice and pushes each edit into DocumentSettingViewModel.
 * That view model's canSave LiveData alone decides when Save can be pressed. Saving stores the
 * first field's text under the view model's documentType through CacheUtil, shows a toast and
 * closes the hosting activity.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.viewmodel.state.DocumentSettingViewModel

/** 文件设置: the password that protects the documents the app exports. */
class DocumentSettingFragment : Fragment() {

    private val viewModel: DocumentSettingViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_document_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.ivPageBack)!!.setOnClickListener { requireActivity().finish() }
        view.findViewById<EditText>(R.id.etPassword)!!.doAfterTextChanged { viewModel.password.set(it.toString()) }
        view.findViewById<EditText>(R.id.etPassword2)!!.doAfterTextChanged { viewModel.password2.set(it.toString()) }
        val save = view.findViewById<TextView>(R.id.btnSave)!!
        // Save starts disabled so it cannot be pressed before canSave first emits. A null emission
        // also keeps it off, because only an exact true enables it.
        save.isEnabled = false
        viewModel.canSave.observe(viewLifecycleOwner) { save.isEnabled = it == true }
        save.setOnClickListener {
            // Only the first field is stored. The second field reaches the view model only through
            // password2, and through canSave.
            CacheUtil.setDocumentPassword(viewModel.documentType.get(), viewModel.password.get())
            ToastUtil.showToast(R.string.document_password_saved)
            requireActivity().finish()
        }
    }
}
