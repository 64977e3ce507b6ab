package com.torlanix.activity

/** A screen with an action bar whose app-status check can be turned off (the welcome page does). */
open class NyActionBarActivity : NyBaseActionBarActivity() {
    var shouldCheckAppStatus = true
}
