package m4

/** Where a promotion list comes from; sourceCode is what a request sends. */
class PromotionSource(val sourceCode: String)
