package productbrand.category.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel.ProductBrandViewModel

/** A brand's sale pages (arguments: brandId), drawn by [ProductBrandPageView]. */
class ProductBrandFragment : Fragment() {
    val brandId: Int get() = arguments?.getInt("brandId") ?: 0
    val viewModel by lazy { ViewModelProvider(this, ProductBrandViewModel.Factory(brandId))[ProductBrandViewModel::class.java] }
    var listChanges = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                ProductBrandPageView(brandId.toString(), viewModel, {}, {}) { listChanges++ }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (viewModel.loadingStatus.value == LoadingStatus.Idle) viewModel.load()
    }
}
