/*
 * Returns a Modifier whose width and horizontal offset each animate over 250 ms with FastOutSlowIn
 * easing whenever the target width or tab position changes.
 */
package app.wallet.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Animates an indicator of the given width, centred under the tab.
class TabIndicatorModifier(
    val width: Dp,
    val tabPosition: TabPosition
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val animatedWidth = animateDpAsState(
            targetValue = width,
            animationSpec = tween(250, 0, FastOutSlowInEasing)
        ).value
        // Offset = (left + right - width) / 2, e.g. a tab from 100dp to 200dp with a 40dp bar
        // gives 130dp, leaving 30dp each side.
        val offset = animateDpAsState(
            targetValue = (tabPosition.left + tabPosition.right - width) / 2,
            animationSpec = tween(250, 0, FastOutSlowInEasing)
        ).value
        // Fills the row and anchors content bottom-left, so the x offset counts from the row's
        // start edge.
        val baseModifier = modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart, false)
        val newModifier = baseModifier
            .offset(x = offset)
            .width(animatedWidth)
        return newModifier
    }
}
