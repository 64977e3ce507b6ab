/*
 * reset() clears the shared CensorState flag, turning the mode off.
 */
package censor

class CensorManager {
    fun reset() {
        CensorState.enabled = false
    }
}
