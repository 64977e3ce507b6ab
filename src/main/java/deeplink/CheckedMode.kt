/*
 * Three options with no data of their own; declaration order gives them ordinals 0, 1 and 2.
 */
package deeplink

enum class CheckedMode { FirstOption, SecondOption, ThirdOption }
