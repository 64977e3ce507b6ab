package com.torlanix.data.model.login

/** The countries a member can sign up from: their codes, names and phone prefixes. */
class GetCountryProfileListResponse(val returnCode: String? = null, val data: List<CountryProfile>? = null) {
    class CountryProfile(val id: Int = 0, val countryCode: String? = null, val name: String? = null, val phonePrefix: String? = null)
}
