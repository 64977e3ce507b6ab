package countryselect

/** A country the shop delivers to: its code and name. */
class CountryProfile(val code: String, val name: String)
