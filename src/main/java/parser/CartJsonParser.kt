package parser

/** Whether GraphQL requests go to the secondary proxies (TorlaNixApiClient.observeApiResponse). */
object CartJsonParser {
    var isEnabled: Boolean = false
}
