/*
 * Holds one CensorManager for the process, created with the singleton and returned by every
 * getCensorManager call.
 */
package core

import censor.CensorManager

/** Process-wide services. */
class ServiceLocator private constructor() {
    private val censorManager = CensorManager()

    fun getCensorManager(): CensorManager = censorManager

    companion object {
        private val instance = ServiceLocator()

        @JvmStatic
        fun getInstance(): ServiceLocator = instance
    }
}
