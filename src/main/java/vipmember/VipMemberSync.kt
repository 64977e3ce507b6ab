/*
 * Copies the fields of a VIP member record into the preferences of an AppPreferencesHolder and
 * forwards some of them to analytics. syncMemberData walks each member item, skips items whose
 * value is empty, and compares the column name, ignoring case, against every known field in turn.
 * Each matching field writes one preference key through its own editor and apply. First name, last
 * name, email and birthday are also sent to AnalyticsTracker. Cellphone and country code are
 * stored together through saveCountryAndCellphone, so the order of items in the list affects the
 * pair that gets saved.
 */
package vipmember

import android.content.Context
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.membercard.MemberCardInfo.MemberCardFields
import analytics.AnalyticsTracker
import text.StringUtils

class VipMemberSync(context: Context? = null, memberStore: AppPreferencesHolder? = null) {

    /**
     * An injected holder wins; otherwise one is built from context, which may be null when the
     * caller passes neither argument.
     */
    val memberStore: AppPreferencesHolder = memberStore ?: AppPreferencesHolder(context)

    fun syncMemberData(data: VipMemberItemData) {
        data.datum.members.forEach { vipMemberItemCommon: VipMemberItemCommon ->
            if (StringUtils.isEmpty(vipMemberItemCommon.value)) return@forEach

            // The field checks are separate ifs, not else-ifs, so an item is tested against every
            // field. Each check that matches runs its own block.
            if (vipMemberItemCommon.columnName.equals(MemberCardFields.FIRST_NAME.columnName, true)) {
                memberStore.run {
                    val firstName = vipMemberItemCommon.value
                    val editor = preferences.edit()
                    if (!firstName.isNullOrEmpty()) {
                        // profileTracker is called with a safe call, so if it is null only the
                        // tracking is skipped and the preference is still written.
                        AnalyticsTracker.getInstance().profileTracker?.setFirstName(firstName)
                        editor.putString("com.login.member.first.name", firstName)
                    } else {
                        editor.putString("com.login.member.first.name", "")
                    }
                    // apply() saves asynchronously. Each field commits its own editor, so one
                    // record can trigger several separate writes.
                    editor.apply()
                }
            }
            if (vipMemberItemCommon.columnName.equals(MemberCardFields.LAST_NAME.columnName, true)) {
                memberStore.run {
                    val lastName = vipMemberItemCommon.value
                    val editor = preferences.edit()
                    if (!lastName.isNullOrEmpty()) {
                        AnalyticsTracker.getInstance().profileTracker?.setLastName(lastName)
                        editor.putString("com.login.member.last.name", lastName)
                    } else {
                        editor.putString("com.login.member.last.name", "")
                    }
                    editor.apply()
                }
            }
            // Full name is handed whole to saveFullName, which is the only field stored without an
            // inline editor here.
            if (vipMemberItemCommon.columnName.equals(MemberCardFields.FULL_NAME.columnName, true)) memberStore.saveFullName(vipMemberItemCommon.value)
            if (vipMemberItemCommon.columnName.equals(MemberCardFields.EMAIL.columnName, true)) {
                memberStore.run {
                    val email = vipMemberItemCommon.value
                    val editor = preferences.edit()
                    if (!email.isNullOrEmpty()) {
                        AnalyticsTracker.getInstance().profileTracker?.setEmail(email)
                        // updateMemberContact receives the new email and whatever getCellphone()
                        // returns right now. That is the stored number unless a CELLPHONE item
                        // earlier in this same list has already updated it.
                        AnalyticsTracker.getInstance().updateMemberContact(context, email, getCellphone())
                        editor.putString("com.login.member.email", email)
                    } else {
                        editor.putString("com.login.member.email", "")
                    }
                    editor.apply()
                }
            }
            if (vipMemberItemCommon.columnName.equals(MemberCardFields.BIRTHDAY.columnName, true)) {
                memberStore.run {
                    val birthday = vipMemberItemCommon.value
                    val editor = preferences.edit()
                    if (!birthday.isNullOrEmpty()) {
                        // Birthday goes straight to AnalyticsTracker.setBirthday rather than
                        // through profileTracker, so it is sent even when profileTracker is null.
                        AnalyticsTracker.getInstance().setBirthday(birthday)
                        editor.putString("com.login.member.birthday", birthday)
                    } else {
                        editor.putString("com.login.member.birthday", "")
                    }
                    editor.apply()
                }
            }
            if (vipMemberItemCommon.columnName.equals(VipMemberItemCommon.TYPE.CELLPHONE.toString(), true)) {
                memberStore.run {
                    val cellphone = vipMemberItemCommon.value
                    val editor = preferences.edit()
                    if (!cellphone.isNullOrEmpty()) {
                        // The new number is paired with the country code getCountryCode() returns
                        // at this moment. For example, if COUNTRY_CODE comes later in the list,
                        // this call uses the old code, and the COUNTRY_CODE block then saves the
                        // pair again with the new code.
                        saveCountryAndCellphone(getCountryCode(), cellphone)
                        editor.putString("com.login.member.cellphone", cellphone)
                    } else {
                        editor.putString("com.login.member.cellphone", "")
                    }
                    editor.apply()
                }
            }
            if (vipMemberItemCommon.columnName.equals(VipMemberItemCommon.TYPE.COUNTRY_CODE.toString(), true)) {
                memberStore.run {
                    val countryCode = vipMemberItemCommon.value
                    val editor = preferences.edit()
                    if (!countryCode.isNullOrEmpty()) {
                        // This mirrors the cellphone block: the new code is paired with the
                        // cellphone currently returned by getCellphone().
                        saveCountryAndCellphone(countryCode, getCellphone())
                        editor.putString("com.login.member.country.code", countryCode)
                    } else {
                        editor.putString("com.login.member.country.code", "")
                    }
                    editor.apply()
                }
            }
            if (vipMemberItemCommon.columnName.equals(VipMemberItemCommon.TYPE.COUNTRY_PROFILE_ID.toString(), true)) {
                memberStore.run {
                    val countryProfileId = vipMemberItemCommon.value
                    val editor = preferences.edit()
                    if (!countryProfileId.isNullOrEmpty()) {
                        // The country profile id is only stored; it is neither tracked nor
                        // combined with another field.
                        editor.putString("com.login.member.country.profile.id", countryProfileId)
                    } else {
                        editor.putString("com.login.member.country.profile.id", "")
                    }
                    editor.apply()
                }
            }
        }
    }
}
