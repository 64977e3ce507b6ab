package app.productfilter

import androidx.recyclerview.widget.DiffUtil

/** Hands a computed diff to the filter list. */
class ProductFilterUpdate(private val diffResult: DiffUtil.DiffResult, val adapter: ProductFilterAdapter) : () -> Unit {
    override fun invoke() = diffResult.dispatchUpdatesTo(adapter)
}
