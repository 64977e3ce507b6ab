package com.torlanix.activity

/** Base of the app's screens that have the side drawer. */
open class NyBaseDrawerActivity : NyActionBarActivity()
