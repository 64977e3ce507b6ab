package verifycode

/** How many of the chosen cards were bound and how many were not. */
data class CmsBannerClickListener(val bound: Int, val failed: Int)
