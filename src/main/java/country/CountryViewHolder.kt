/*
 * A text row showing a country's alias code in capitals and its calling code; for example, tw and
 * 886 give "TW +886". bind stores the profile on the holder, and the holder is passed with the
 * listener to DispatchingClickListener.
 */
package country

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener
import com.torlanix.data.model.login.CountryProfile
import countryselect.OnCountrySelectedListener

/** A row of the country list; a tap reports its country. */
class CountryViewHolder(val textView: TextView, private val listener: OnCountrySelectedListener) : RecyclerView.ViewHolder(textView) {
    var countryProfile: CountryProfile? = null

    fun bind(profile: CountryProfile) {
        countryProfile = profile
        textView.text = "${profile.aliasCode.uppercase()} +${profile.countryCode}"
        // Each bind sets a new click listener, replacing the one left from the row's previous use.
        itemView.setOnClickListener(DispatchingClickListener(this, listener))
    }
}
