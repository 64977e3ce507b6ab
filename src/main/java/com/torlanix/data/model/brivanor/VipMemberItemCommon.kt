/*
 * One profile column name with a nullable value, plus a three-entry TYPE enum.
 */
package com.torlanix.data.model.brivanor

class VipMemberItemCommon(var columnName: String = "", var value: String? = null) {
    enum class TYPE { CELLPHONE, COUNTRY_CODE, COUNTRY_PROFILE_ID }
}
