package com.dalralia.livedata

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * The meeting state's observable value: a [MutableLiveData] that always holds a value, read with [get] and written
 * with [set] from any thread (off the main thread the change is posted, and [get] gives it at once).
 */
open class LiveData<T>(initial: T) : MutableLiveData<T>(initial) {

    @Volatile
    private var latest: T = initial

    fun get(): T = latest

    fun set(value: T) {
        latest = value
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    override fun setValue(value: T) {
        latest = value
        super.setValue(value)
    }
}
