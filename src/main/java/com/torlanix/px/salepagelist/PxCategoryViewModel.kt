package com.torlanix.px.salepagelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A retail category: a tab of the PX sale-page list. */
data class PxCategory(val id: Int, val title: String)

/** The PX list's categories: the root ones (tabs) and the sub-categories of the selected one. */
class PxCategoryViewModel : ViewModel() {
    val rootCategories = MutableLiveData<List<PxCategory>>()
    val subCategories = MutableLiveData<List<PxCategory>>(emptyList())
    val rootCategoryEvent = MutableLiveData<Int>()
    val subCategoryEvent = MutableLiveData<Int>()
}
