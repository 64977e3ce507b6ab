/*
 * Ticks once a second over a code's lifetime and writes countdown state into the view model's page
 * state. When time runs out, it clears the code, marks it expired and asks the view model to
 * refresh.
 */
package app.wallet.ui

import android.os.CountDownTimer
import com.garravio.sdk.wallet.QrCodeErrorType

internal class CodeCountdownTimer(
    private val millisInFuture: Long,
    private val viewModel: CodeViewModel
) : CountDownTimer(millisInFuture, 1_000L) {
    override fun onTick(millisUntilFinished: Long) {
        viewModel.let { vm ->
            val currentState = vm.pageState.value ?: vm.defaultPageState
            // The countdown stays hidden for the first five seconds; for example, a 60000 ms timer
            // with 57000 ms left has used only 3000.
            if (millisInFuture - millisUntilFinished > 5_000L) {
                vm.mutablePageState.value = currentState.copy(
                    showCountdown = true,
                    countdownText = (millisUntilFinished / 1_000L).let { timeLeft ->
                        if (timeLeft == 0L) null
                        else {
                            // Under a minute shows bare seconds, so 45 gives "45", while 125 gives
                            // 2 minutes and "02:05".
                            val minutes = timeLeft / 60L
                            timeLeft.toString().takeIf {
                                (minutes > 0L).not()
                            } ?: String.format("%02d:%02d", minutes, timeLeft % 60L)
                        }
                    }
                )
            } else {
                vm.mutablePageState.value = currentState.copy(countdownText = null, showCountdown = false)
            }
        }
    }

    override fun onFinish() {
        viewModel.pageState.value.let { currentState ->
            (currentState ?: viewModel.defaultPageState).copy(
                code = "", codeImage = null, countdownText = null, showCountdown = false
            ).let { newState ->
                viewModel.mutablePageState.value = newState
            }
            // The view model drops its reference to this timer before the expired state and
            // refresh are set.
            viewModel.countdownTimer = null
            viewModel.codeState.value = QrCodeErrorType.CodeExpired
            viewModel.refresh()
        }
    }
}
