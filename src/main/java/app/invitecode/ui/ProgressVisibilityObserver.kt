/*
 * Observer that applies each emitted value to one progress bar, with the branch picked by type.
 * Types 0 and 1 cast to non-null Boolean, so a null value throws. Type 2 tints the bar from a
 * ThemeColor and ignores null. Types 3, 4, 6, 7 and 8 set visibility only for non-null Booleans
 * and leave it unchanged on null. Type 5 and all other types show the bar only for true.
 */
package app.invitecode.ui

import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.wallet.ui.ThemeColor

class ProgressVisibilityObserver(val progressBar: ProgressBar, val type: Int) :
    Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                val progress = it as Boolean
                progressBar.isVisible = progress
            }

            1 -> {
                val progress = it as Boolean
                progressBar.isVisible = progress
            }

            2 -> {
                val buttonColor = it as ThemeColor?
                buttonColor?.let {
                    // ColorStateList.valueOf applies this single color to every view state.
                    progressBar.indeterminateTintList = ColorStateList.valueOf(buttonColor.color)
                }
            }

            3 -> {
                val progress = it as Boolean?
                progress?.run {
                    progressBar.isVisible = this
                }
            }

            4 -> {
                val showProgress = it as Boolean?
                showProgress?.run {
                    progressBar.isVisible = this
                }
            }

            5 -> {
                // Comparing with == true turns null into hidden instead of throwing.
                progressBar.isVisible = it == true
            }

            6 -> {
                val showProgress = it as Boolean?
                showProgress?.run {
                    progressBar.isVisible = this
                }
            }

            7 -> {
                val showProgress = it as Boolean?
                showProgress?.run {
                    progressBar.isVisible = this
                }
            }

            8 -> {
                val showProgress = it as Boolean?
                showProgress?.run {
                    progressBar.isVisible = this
                }
            }

            else -> {
                progressBar.isVisible = it == true
            }
        }
    }
}
