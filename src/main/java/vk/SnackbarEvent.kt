package vk

import com.google.android.material.snackbar.Snackbar

/** A snackbar that was shown ([isShown]) or went away. */
class SnackbarEvent(val snackbar: Snackbar, val isShown: Boolean)
