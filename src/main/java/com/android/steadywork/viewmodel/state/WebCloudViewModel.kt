package com.android.steadywork.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import okhttp3.OkHttpClient
import okhttp3.Request

/** 云文档: the enterprise whose cloud drive is shown, and the files its page has downloaded. */
class WebCloudViewModel : BaseViewModel() {

    val tenantId = MutableLiveData<Int>()

    /** The files downloaded from the page, in order. */
    val downloads = MutableLiveData<List<File>>(emptyList())

    /** A download that could not be written: its file name. */
    val downloadFailed = MutableLiveData<String>()

    /** Downloads [url] into [dir] as [fileName], off the main thread. */
    fun download(url: String, fileName: String, dir: File) {
        viewModelScope.launch {
            val file = withContext(Dispatchers.IO) {
                runCatching {
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) return@use null
                        dir.mkdirs()
                        File(dir, fileName).also { target -> target.outputStream().use { response.body!!.byteStream().copyTo(it) } }
                    }
                }.getOrNull()
            }
            if (file == null) downloadFailed.value = fileName else downloads.value = downloads.value.orEmpty() + file
        }
    }

    companion object {
        private val client = OkHttpClient()
    }
}
