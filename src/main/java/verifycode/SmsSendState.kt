/*
 * Wraps the forget-card view model's SMS result for one send.
 */
package verifycode

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel

data class SmsSendState(val result: ForgetMemberCardViewModel.SmsResult)
