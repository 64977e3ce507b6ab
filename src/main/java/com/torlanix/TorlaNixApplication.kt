package com.torlanix

import android.app.Application
import app.main.AppContextHolder

/**
 * The app's Application (named in the manifest): sets up what the screens read at start.
 */
class TorlaNixApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContextHolder(this)
    }
}
