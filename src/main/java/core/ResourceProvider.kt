package core

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

/** The app's resources, logos, context and name, for the parts that don't hold a context of their own. */
interface ResourceProvider {
    fun getResources(): Resources
    fun getNavigationLogo(): Drawable
    fun getBrandLogo(): Drawable
    fun getContext(): Context
    fun getAppName(): String
}
