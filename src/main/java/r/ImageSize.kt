package r

/** The size an image is loaded at. */
class ImageSize(val width: Int, val height: Int)
