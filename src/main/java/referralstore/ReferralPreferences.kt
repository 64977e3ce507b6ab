package referralstore

import android.content.Context

/** Keeps the employee referral code and employee id. */
class ReferralPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.referral", Context.MODE_PRIVATE)

    fun setCode(code: String) = prefs.edit().putString("code", code).apply()

    fun setEmployeeId(employeeId: String) = prefs.edit().putString("employeeId", employeeId).apply()
}
