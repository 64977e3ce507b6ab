package screen

/** A holder of the screen that handles a permission result. */
interface ScreenHandler
