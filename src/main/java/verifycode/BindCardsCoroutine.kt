/*
 * Binds a list of cards in parallel and turns the outcome into UI state on the view model. Each id
 * gets its own child coroutine that calls the repository. Ids whose return code is API0001 are
 * gathered into a shared list. After all children join, the bound cards are removed from the
 * current card list, and that list plus the success and failure counts are posted. A loading flag
 * is posted as true first and as false in the finally block, so it is cleared on both the success
 * and the error path. BindCardsCoroutine wraps the same call as a suspend lambda that takes a
 * scope.
 */
package verifycode

import app.ext.toBindCardParam
import app.log.ErrorLogger
import cardevents.LoadingEvent
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch

suspend fun bindCards(
    scope: CoroutineScope,
    isThrowException: Boolean,
    viewModel: ForgetMemberCardViewModel,
    cardIds: MutableList<String>,
    brandId: Int?,
) {
    // Holds only the ids that bound with API0001; both the posted card list and the progress
    // counts are derived from it.
    val successIds = mutableListOf<String>()
    try {
        viewModel.loadingState.postValue(LoadingEvent(true))

        // joinAll waits for every per-card launch, so successIds is complete before the card list
        // is rebuilt.
        cardIds.map { cardId ->
            scope.launch {
                // A failure inside one card's launch is caught here, so it never reaches the outer
                // catch; that id is simply left out of successIds.
                try {
                    val result = viewModel.memberCardRepo.bindCard(cardId.toBindCardParam(brandId))
                    when (result.returnCode) {
                        MemberBindCardData.ReturnCode.API0001 -> successIds.add(cardId)
                        else -> { /* do nothing. */ }
                    }
                } catch (t: Throwable) {
                    // a card that failed to bind stays in the list
                }
            }
        }.joinAll()
        // update card items state
        val currentCards = viewModel.cardsResult.value?.cards ?: emptyList()
        val newCards = currentCards.toMutableList()
        // Drops bound cards, e.g. cards A, B, C with A bound leaves B and C.
        val updatedCards = newCards.filterNot { successIds.contains(it.cardCode) }.toMutableList()
        // Each remaining card is selected only if its code was among the requested ids, so
        // unrequested cards become deselected.
        updatedCards.forEach { it.isSelected = it.cardCode in cardIds }
        // update ui state
        viewModel.cardsResult.postValue(
            BindCardsState(ForgetMemberCardViewModel.BindResult.Success, updatedCards)
        )
        // Counts are successes and the rest, e.g. 3 requested with 2 bound gives (2, 1).
        viewModel.bindProgress.postValue(CmsBannerClickListener(successIds.size, cardIds.size - successIds.size))
    } catch (t: Throwable) {
        // Logging depends on the flag, but the error state is posted either way.
        if (isThrowException) {
            ErrorLogger.log(t)
        }
        viewModel.errorState.postValue(ReminderBannerState())
    } finally {
        viewModel.loadingState.postValue(LoadingEvent(false))
    }
}

/** The bind above as a coroutine block, as launch takes it. */
class BindCardsCoroutine(
    private val isThrowException: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val viewModel: ForgetMemberCardViewModel,
    private val cardIds: List<String>,
    private val brandId: Int?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Passes a mutable copy of the ids because bindCards takes a MutableList.
     */
    override suspend fun invoke(scope: CoroutineScope) = bindCards(scope, isThrowException, viewModel, cardIds.toMutableList(), brandId)
}
