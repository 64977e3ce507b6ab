package com.torlanix.data.model.login

/** A country the member's phone can be from: its alias (TW), calling code (886) and id. */
class CountryProfile(var id: Int = 0, var aliasCode: String = "", var countryCode: String = "")
