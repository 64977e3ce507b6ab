/*
 * Wraps the forget-card view model's voice result for one send.
 */
package verifycode

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel

data class VoiceSendState(val result: ForgetMemberCardViewModel.VoiceResult)
