package animation

import androidx.recyclerview.widget.RecyclerView

/** The shop home list's entry animation state: which positions have animated, and the stagger timing. */
class RecyclerAnimationHelper(@JvmField val recyclerView: RecyclerView) {
    @JvmField val animatedPositions = HashSet<Int>()
    @JvmField val resetPositions = HashSet<Int>()
    @JvmField var firstPosition = -1
    @JvmField var startTime = -1L
    @JvmField val duration = 300L
    @JvmField val initialDelay = 200
    @JvmField val itemDelay = 50
}
