package vp

/** One segment of a dotted name. */
interface f_2
