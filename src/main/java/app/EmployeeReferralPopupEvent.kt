/*
 * Event that holds the referral data for the employee referral popup.
 */
package app

import referral.ReferralData

class EmployeeReferralPopupEvent(val referralData: ReferralData)
