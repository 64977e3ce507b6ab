package app.panel

/** A panel of the home screen. */
interface BasePanel
