package app.web.view

/** A screen that shows a web page talking to the app through the bridge. */
interface BridgeView
