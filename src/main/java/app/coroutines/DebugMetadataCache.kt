/*
 * A process-wide holder for an optional set of three reflected methods. `cache` starts null, and
 * EMPTY is an instance with every method absent.
 */
package app.coroutines

import java.lang.reflect.Method

internal object DebugMetadataCache {
    @JvmField
    var cache: ReflectionCache? = null

    @JvmField
    val EMPTY = ReflectionCache(null, null, null)

    internal class ReflectionCache(
        @JvmField val moduleMethod: Method?,
        @JvmField val descriptorMethod: Method?,
        @JvmField val nameMethod: Method?
    )
}
