package app.ui.observers

import androidx.lifecycle.MutableLiveData

/** A LiveData whose value its owner sets and posts. */
open class LiveDataWrapper<T> : MutableLiveData<T>()
