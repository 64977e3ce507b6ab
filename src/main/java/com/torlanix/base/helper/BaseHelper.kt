package com.torlanix.base.helper

import androidx.fragment.app.FragmentActivity

/** A helper that works for one screen. */
open class BaseHelper(val activity: FragmentActivity)
