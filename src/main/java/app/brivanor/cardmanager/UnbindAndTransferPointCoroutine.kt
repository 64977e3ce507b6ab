/*
 * Moves a source card's points to the view model's target card, then unbinds the source, turning
 * each outcome into a view-model event. Progress is shown first and hidden in finally, so it
 * clears on every path, exceptions included. Unbind runs only after a transfer reply of API0001.
 * Any other transfer code, an unbind code other than API0001 or API0002, or any thrown error posts
 * a generic ShowErrorMessage.
 */
package app.brivanor.cardmanager

import app.event.setEvent
import app.log.ErrorLogger
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.TransferPointData

class UnbindAndTransferPointCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: MemberCardManagerViewModel,
    private val sourceCard: MemberCardItem,
) {

    suspend operator fun invoke() {
        try {
            viewModel.progressEvent.postValue(ShowProgressbarEvent(true))
            // Read before the network calls, so a success popup shows the points the card held
            // when the operation started.
            val pointAmount = sourceCard.point
            val targetCard = viewModel.targetCard
            val responseTransfer = viewModel.repo.transferPoint(
                sourceCard.code,
                targetCard?.code.orEmpty(),
            )
            when (responseTransfer.returnCode) {
                TransferPointData.ReturnCode.API0001 -> {
                    val responseUnbind = viewModel.repo.unbindCard(sourceCard.code)
                    when (responseUnbind.returnCode) {
                        MemberCardUnbindData.ReturnCode.API0001 -> {
                            // The transfer popup needs both an amount and a target; if either is
                            // null, the flow falls back to plain unbind success plus a card
                            // refetch.
                            if (pointAmount != null && targetCard != null) {
                                viewModel.transferPointSuccessEvent.postValue(
                                    ShowTransferPointSuccessPopupEvent(
                                        transferPoint = pointAmount,
                                        cardTransferTo = targetCard,
                                    ),
                                )
                            } else {
                                viewModel.unbindSuccessEvent.setEvent()
                                viewModel.fetchCards()
                            }
                        }

                        MemberCardUnbindData.ReturnCode.API0002 -> {
                            viewModel.unbindFailEvent.setEvent()
                        }

                        else -> viewModel.errorEvent.postValue(ShowErrorMessage())
                    }
                }

                else -> viewModel.errorEvent.postValue(ShowErrorMessage())
            }
        } catch (tr: Throwable) {
            // Logging depends on reportErrors, but the error event is posted either way.
            if (reportErrors) ErrorLogger.log(tr)
            viewModel.errorEvent.postValue(ShowErrorMessage())
        } finally {
            viewModel.progressEvent.postValue(ShowProgressbarEvent(false))
        }
    }
}
