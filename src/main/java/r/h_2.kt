package r

/** The size an image is loaded at. */
class h_2(val width: Int, val height: Int)
