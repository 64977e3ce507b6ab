/*
 * Callback that receives the country profile picked from the list.
 */
package countryselect

import com.torlanix.data.model.login.CountryProfile

interface OnCountrySelectedListener {
    fun onCountrySelected(profile: CountryProfile)
}
