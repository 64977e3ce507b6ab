package referral

/** An employee referral code the member arrived with. */
class ReferralData(val code: String = "", val employeeId: String = "")
