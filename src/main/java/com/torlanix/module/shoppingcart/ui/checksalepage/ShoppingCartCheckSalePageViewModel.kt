package com.torlanix.module.shoppingcart.ui.checksalepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.cms.AppConfig
import app.log.ErrorLogger
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.retrofit.unwrap
import kotlinx.coroutines.launch

/** The cart as the backend keeps it; it reloads after anything on another screen changes it. */
class ShoppingCartCheckSalePageViewModel : ViewModel() {
    val cart = MutableLiveData<ShoppingCartData>()
    val loadFailed = MutableLiveData<Boolean>()

    fun reloadShoppingCart() {
        viewModelScope.launch {
            try {
                cart.value = ApiServiceHolder.webApiService.getShoppingCartV4(AppConfig.shopId).unwrap().data ?: ShoppingCartData()
                loadFailed.value = false
            } catch (e: Exception) {
                ErrorLogger.log(e)
                loadFailed.value = true
            }
        }
    }

    /** Hands the chosen free gift to the cart; [done] then reloads it. */
    fun chooseGift(index: Int, done: app.callback.ResultCallback) {
        viewModelScope.launch {
            try {
                ApiServiceHolder.webApiService.setShoppingCartGift(AppConfig.shopId, index).unwrap()
                done.onSuccess()
            } catch (e: Exception) {
                ErrorLogger.log(e)
                loadFailed.value = true
            }
        }
    }

    /** Shows the cart as loaded again (after a gift or store was picked on it). */
    fun updateCheckSalePage() {
        cart.value?.let { cart.value = it }
    }
}
