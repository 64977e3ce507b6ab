/*
 * ViewModelProvider factory that builds ProductCardViewModel around a repository made from the
 * application context's image cache and the given data source. Requests for any other class throw.
 */
package app.productcard.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.productcard.data.ProductCardDataSource
import app.productcard.data.ProductCardRepository
import app.util.imageCache

class ProductCardViewModelFactory
@JvmOverloads
constructor(
    private val context: Context,
    private val dataSource: ProductCardDataSource,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
    ): T = if (modelClass.isAssignableFrom(ProductCardViewModel::class.java)) {
        ProductCardViewModel(
            ProductCardRepository(context.applicationContext.imageCache, dataSource)
        ) as T
    } else {
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
