/*
 * Builds the view for one custom UI section by mapping its section type to a view class and
 * passing it the section data. Barcode-scanner sections are dropped first unless the camera check
 * and a CMSDataSingleton flag both pass. A null result means the section is hidden or its type has
 * no view here.
 */
package app.badge

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import app.cms.AppConfig
import app.cms.CMSDataSingleton
import app.customview.SectionView
import app.customui.view.BottomBarIconItemView
import app.customui.view.CustomSearchBarView
import app.customui.view.ShopLogoView
import app.customui.view.SideBarIconItemView
import app.customui.view.TopBarIconItemView
import app.customui.view.TopBarImageView
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUISectionType

class CustomUISectionViewFactory(private val context: Context) {
    fun createSectionView(sectionWrapper: CustomUISectionWrapper<*>): View? {
        if (sectionWrapper.sectionBaseInfo.action == NavigationAction.NavToBarcodeScanner) {
            // The barcode scanner needs the camera permission and the pay feature to be enabled
            if (!checkCameraPermission()) return null
            if (!CMSDataSingleton.getInstance().isPoyaPayBuyEnable) return null
        }

        // Each created view must implement SectionView, or the cast below throws
        // ClassCastException; a null view skips setup.
        val view: ViewGroup? = when (sectionWrapper.sectionBaseInfo.sectionType) {
            CustomUISectionType.BottomBarIcon -> {
                BottomBarIconItemView(context)
            }
            CustomUISectionType.TopBarIcon -> {
                TopBarIconItemView(context)
            }
            CustomUISectionType.ShopLogo -> {
                ShopLogoView(context)
            }
            CustomUISectionType.SearchBar -> {
                CustomSearchBarView(context)
            }
            CustomUISectionType.SideBarIcon -> {
                SideBarIconItemView(context)
            }
            CustomUISectionType.TopBarImage -> {
                TopBarImageView(context)
            }
            else -> {
                null
            }
        }

        (view as SectionView?)?.setup(sectionWrapper)

        return view
    }

    /**
     * Checks whether the package named by AppConfig lists CAMERA among its requested permissions,
     * which come from the manifest rather than runtime grants. Any failure, such as a missing
     * package, returns false.
     */
    private fun checkCameraPermission(): Boolean {
        return try {
            // API 33 and above require the PackageInfoFlags overload; older releases use the int
            // flags one.
            val packageInfo: PackageInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getPackageInfo(
                        AppConfig.instance.getPackageName(),
                        PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong())
                    )
                } else {
                    context.packageManager.getPackageInfo(
                        AppConfig.instance.getPackageName(),
                        PackageManager.GET_PERMISSIONS
                    )
                }
            // requestedPermissions is null when the package requests none, so that case counts as
            // no camera access.
            val permissions = packageInfo.requestedPermissions
            return permissions != null && permissions.any { it == Manifest.permission.CAMERA }
        } catch (e: Exception) {
            false
        }
    }
}
