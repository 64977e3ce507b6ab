/*
 * Draws a 140dp-tall, rounded header background for the member card. With no image URL it is a
 * flat tint of the theme's primary color at 10% alpha. Otherwise Coil loads the https-normalized
 * URL and blurs it, and a second Box of the same size is layered on top as a scrim.
 */
package app.ui.membercard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import g2.ThemeProvider
import w3.StringUtils

@Composable
fun MemberCardBackground(
    modifier: Modifier = Modifier,
    imageUrl: String,
    isDark: Boolean
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
    ) {
        if (imageUrl.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .background(ThemeProvider.current().primary().copy(alpha = 0.1f))
            )
        } else {
            val request = ImageRequest.Builder(LocalContext.current)
                .data(StringUtils.ensureHttps(imageUrl))
                .build()
            // The image is blurred by 10dp on both axes, and BlurredEdgeTreatment with a shape
            // clips the blurred result to that rounded outline rather than letting it spread past
            // the bounds.
            AsyncImage(
                model = request,
                contentDescription = "Image",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .blur(10.dp, 10.dp, BlurredEdgeTreatment(RoundedCornerShape(8.dp))),
                contentScale = ContentScale.FillWidth
            )
            // The scrim lightens in dark mode and darkens in light mode: white at 25% alpha when
            // isDark, black at 8% otherwise.
            val color = if (isDark) Color.White else Color.Black
            val alpha = if (isDark) 0.25f else 0.08f
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .background(color.copy(alpha = alpha)),
            )
        }
    }
}
