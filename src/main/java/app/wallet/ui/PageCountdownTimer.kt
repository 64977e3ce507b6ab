/*
 * Drives a one-second countdown that rewrites the view model's page banner. When it expires, it
 * clears the banner, drops its own reference, may mark the code expired, and refreshes state.
 */
package app.wallet.ui

import android.os.CountDownTimer
import com.garravio.sdk.wallet.CodeStatus
import com.garravio.sdk.wallet.SalesChannel

internal class PageCountdownTimer(
  private val durationMillis: Long,
  private val viewModel: WalletViewModel,
) : CountDownTimer(durationMillis, 1000L) {
  override fun onTick(millisUntilFinished: Long) {
    // Falls back to the default state when no page state has been published yet.
    val currentState = viewModel.pageState.value ?: viewModel.defaultState
    val elapsed = durationMillis - millisUntilFinished

    // The banner stays hidden for the first five seconds. For example, a 60000 ms timer shows it
    // only once fewer than 55000 ms remain.
    if (elapsed > 5000L) {
      val a11yState = currentState.banner
      val text = if (a11yState != null) {
        val totalSec = millisUntilFinished / 1000L
        val minutes = totalSec / 60L
        val seconds = totalSec % 60L
        // Shows 125 s as "02:05" and 45 s as "45", and at 0 s it sets no text.
        if (totalSec != 0L) {
          if (minutes > 0L) {
            "%02d:%02d".format(minutes, seconds)
          } else {
            totalSec.toString()
          }
        } else {
          null
        }
      } else {
        null
      }
      viewModel.pageState.value = currentState.copy(
        banner = a11yState?.copy(text = text, visible = true),
      )
      return
    }

    viewModel.pageState.value = currentState.copy(
      banner = currentState.banner?.copy(text = null, visible = false),
    )
  }

  override fun onFinish() {
    val currentState = viewModel.pageState.value ?: viewModel.defaultState
    viewModel.pageState.value = currentState.copy(
      banner = currentState.banner?.copy(title = "", null, text = null, visible = false),
    )
    // The reference is cleared before updateState runs.
    viewModel.countdownTimer = null
    // Only in-store sales mark the code as expired.
    if (currentState.salesChannel == SalesChannel.Instore) {
      viewModel.codeStatus.value = CodeStatus.CodeExpired
    }
    viewModel.updateState()
  }
}
