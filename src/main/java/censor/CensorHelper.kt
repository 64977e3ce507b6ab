package censor

/** Censor-mode helper handed to the welcome launch. */
object CensorHelper
