package countryselect

interface OnCountrySelectedListener {
    fun onCountrySelected(profile: CountryProfile)
}
