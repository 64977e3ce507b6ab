package util

/** A scheme-less image address ("//host/a.png") as an https one. */
fun String.formatImageUrl(): String = if (startsWith("//")) "https:$this" else this
