package com.fenrifen.hurriyetegazete.network

import androidx.lifecycle.LiveData

/**
 * A LiveData that holds null: the "nothing stored" source of NetworkBoundResource.
 */
class AbsentLiveData<T> private constructor() : LiveData<T>() {
    init {
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> = AbsentLiveData()
    }
}
