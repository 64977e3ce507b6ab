package app.cms.membercard

/** A custom CMS padding: the given percent of a screen size. */
fun calculatePadding(percent: Int, size: Int, base: Int): Int = percent * size / base

object CmsPaddingCalculator {
    @JvmStatic
    fun calculate(percent: Int, size: Int, base: Int): Int = calculatePadding(percent, size, base)
}
