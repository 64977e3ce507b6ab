package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.main.AppContextHolder
import app.main.DrawableRes2

/** App-wide providers. */
object AppContainer {
    /** The shop's logos. */
    class LogoProvider {
        val defaultDrawable: Drawable?
            get() = ContextCompat.getDrawable(AppContextHolder.context, DrawableRes2.shoplogo_default)
    }

    private val logoProvider = LogoProvider()

    val appContext: Context
        get() = AppContextHolder.context

    @JvmStatic
    fun getInstance(): AppContainer = this

    @JvmStatic
    fun logoProvider(): LogoProvider = logoProvider
}
