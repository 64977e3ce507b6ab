package productbrand.category.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.badge.NavigationUseCase
import app.brand.route.BrandSalePageRoute
import app.navigation.ShareAction
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.web.WebFragment
import viewmodel.ProductBrandViewModel

/** A brand's sale pages (arguments: brandId, brandName), drawn by [ProductBrandPageView]. */
class ProductBrandFragment : Fragment() {
    val brandId: Int get() = arguments?.getInt("brandId") ?: 0
    val viewModel by lazy {
        ViewModelProvider(this, ProductBrandViewModel.Factory(brandId, arguments?.getString("brandName")))[ProductBrandViewModel::class.java]
    }
    var listChanges = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                ProductBrandPageView(brandId.toString(), viewModel, ::openMenu, ::share) { listChanges++ }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (viewModel.loadingStatus.value == LoadingStatus.Idle) viewModel.load()
    }

    /** The header's Menu: the app's side bar, as the bars' menu icon opens it. */
    private fun openMenu() = NavigationUseCase(requireContext()).navigate(NavigationAction.NavToSidebar, null)

    /** The header's Share: the brand's name and its page on the shop's web site through the share sheet. */
    private fun share() = ShareAction.ShareBuilder().also {
        it.title = viewModel.headerData.value.brandName
        it.link = WebFragment.pageUrl(BrandSalePageRoute.NAME) + "/" + brandId
    }.build().share(activity)
}
