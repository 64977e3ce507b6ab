/*
 * Singleton no-argument function that does nothing, usable wherever a () -> Unit is needed.
 */
package app.cms.transition

object UnitFunction : () -> Unit {
    override fun invoke() {}
}
