package vp

/** One segment of a dotted name. */
interface Name
