package app.option

/** An option a sort list offers; its [toString] names it. */
interface SelectableOption
