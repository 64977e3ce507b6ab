package app.image

/** Hears the steps of an image load. */
interface c_2
