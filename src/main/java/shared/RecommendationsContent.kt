package shared

/** Payload type of a wallet event or response field. */
interface RecommendationsContent
