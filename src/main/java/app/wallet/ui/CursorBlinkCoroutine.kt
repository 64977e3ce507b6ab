package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class CursorBlinkCoroutine(
    private val animatable: Animatable<Float, AnimationVector1D>
) {
    // Shows the cursor at once, then fades it out.
    suspend fun blink() {
        // snapTo cancels any running animation, so each call restarts the fade from full opacity.
        animatable.snapTo(1f)
        animatable.animateTo(
            targetValue = 0f,
            animationSpec = cursorSpec
        )
    }
}
