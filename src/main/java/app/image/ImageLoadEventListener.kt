package app.image

/** Hears the steps of an image load. */
interface ImageLoadEventListener
