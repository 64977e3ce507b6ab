/*
 * Draws a member card image and, when the signed-in member has a usable card, a barcode badge and
 * a click that opens the BrivaNor screen. Card availability comes from stored member preferences,
 * after legacy member fields are first copied into the new preference store if that has not
 * happened yet. The result combines barcode data with AppConfig feature switches, or falls back to
 * a stored e-invoice carrier for the Tw member level. An empty card URL shows a bundled default
 * image; otherwise Coil loads the URL.
 */
package app.ui.membercard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.brivanor.consume.BrivaNorNavigator
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.cms.AppConfig
import app.cms.MemberCardLevelType
import o3.MemberPrefsMigration
import o3.PrefField
import o3.PrefType
import p3.PrefsZone
import p3.PreferencesProvider
import q3.LegacyPreferences
import app.main.R
import w3.StringUtils

@Composable
fun DefaultCardView(
    modifier: Modifier = Modifier,
    cardUrl: String,
) {
    val context = LocalContext.current

    // Compose previews cannot read real preferences, so inspection mode assumes a card exists and
    // shows the badge; outside previews this block runs on every recomposition.
    val hasMemberCard = if (LocalInspectionMode.current) {
        true
    } else {
        val prefs = PreferencesProvider.get(context, PrefsZone.BrivaNor, false)
        // Until the store reports itself migrated, the listed keys and their value types go to the
        // migration along with the legacy preferences, so the reads below can find the member
        // fields.
        if (!MemberPrefsMigration.isMigrated(prefs)) {
            val legacyPrefs = LegacyPreferences.get(context)
            val fields = ArrayList<PrefField>()
            fields.add(PrefField("com.login.member.typedef", PrefType.String))
            fields.add(PrefField("com.login.member.fullname", PrefType.String))
            fields.add(PrefField("com.login.member.gender", PrefType.Long))
            fields.add(PrefField("com.login.member.barcode", PrefType.String))
            fields.add(PrefField("com.login.member.barcodetype", PrefType.String))
            fields.add(PrefField("com.login.member.einvoicecarrier", PrefType.String))
            fields.add(PrefField("com.login.member.first.name", PrefType.String))
            fields.add(PrefField("com.login.member.last.name", PrefType.String))
            fields.add(PrefField("com.login.member.email", PrefType.String))
            fields.add(PrefField("com.login.member.birthday", PrefType.String))
            fields.add(PrefField("com.login.member.cellphone", PrefType.String))
            fields.add(PrefField("com.login.member.country.code", PrefType.String))
            fields.add(PrefField("com.login.member.country.profile.id", PrefType.String))
            MemberPrefsMigration.migrate(prefs, legacyPrefs, fields)
        }
        val config = AppConfig
        // With the default-card switch on, a stored default card code wins and an empty one falls
        // back to the barcode; e.g. default "" and barcode "123" gives "123".
        var code = if (config.isDefaultCardEnabled) {
            prefs.getString("com.login.member.default.card.code", "")!!
                .ifEmpty { prefs.getString("com.login.member.barcode", "")!! }
        } else {
            prefs.getString("com.login.member.barcode", "")!!
        }

        // A barcode card needs a non-empty code, a non-empty barcode type and both config
        // switches; without them, a Tw-level member with a non-empty e-invoice carrier still
        // counts as having a card.
        var hasCard = code.isNotEmpty() &&
            prefs.getString("com.login.member.barcodetype", "")!!.isNotEmpty() &&
            config.isBarcodeFeatureOn && config.hasCardFeature()
        hasCard || (MemberCardLevelType.fromValue(config.memberLevel) == MemberCardLevelType.Tw &&
            StringUtils.isNotEmpty(prefs.getString("com.login.member.einvoicecarrier", "")))
    }

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable {
                if (hasMemberCard) {
                    // The cast requires the composition's context to be a FragmentActivity; any
                    // other context throws here.
                    BrivaNorNavigator().open(context as FragmentActivity)
                }
            }
    ) {
        if (cardUrl.isEmpty()) {
            Image(
                painter = painterResource(R.drawable.default_member_card),
                contentDescription = "default member card",
                contentScale = ContentScale.Crop
            )
        } else {
            val request = ImageRequest.Builder(context)
                .data(StringUtils.ensureHttps(cardUrl))
                .build()
            AsyncImage(
                model = request,
                contentDescription = "Image",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        }

        // The badge sits at the bottom of the outer Box, over the card image, with an 80% opaque
        // white strip behind the 16dp barcode icon.
        if (hasMemberCard) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(Color.White.copy(alpha = 0.8f))
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_barcode),
                    contentDescription = "icon barcode",
                    modifier = Modifier
                        .height(16.dp)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
