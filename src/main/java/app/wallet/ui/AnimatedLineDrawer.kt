/*
 * Draws the wrapped content, then paints a vertical line along the right edge whose opacity
 * follows an animated progress value.
 */
package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

class AnimatedLineDrawer(private val progress: Animatable<Float, AnimationVector1D>, private val strokeWidth: Dp, private val lineColor: SolidColor) : Function1<ContentDrawScope, Unit> {

  override fun invoke(scope: ContentDrawScope) {
    scope.drawContent()
    // Clamping keeps an overshooting animation within a valid alpha; at exactly 0 the line is
    // skipped entirely.
    val alpha = progress.value.coerceIn(0f, 1f)
    if (alpha != 0f) {
      // Start and end share x = width, so a 100x40 area gets a line from (100,0) to (100,40).
      val start = Offset(scope.size.width, 0f)
      val end = Offset(scope.size.width, scope.size.height)
      scope.drawLine(brush = lineColor, start = start, end = end, strokeWidth = with(scope) { strokeWidth.toPx() }, alpha = alpha)
    }
  }

}
