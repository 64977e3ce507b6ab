package welcomestate

/** Held by the welcome load for the results it collects. */
class ResultCollector
