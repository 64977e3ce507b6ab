package verifycode

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel

/** The outcome of a step and the forgotten cards still to bind. */
data class BindCardsState(val result: ForgetMemberCardViewModel.BindResult, val cards: List<ForgottenCardItem>)
