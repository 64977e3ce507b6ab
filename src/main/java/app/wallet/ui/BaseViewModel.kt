/*
 * Empty abstract ViewModel base with no members of its own.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
