/*
 * Null-returning accessors for protobuf-lite message extensions that check presence or count
 * before reading.
 */
package app.extensions

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.ExtendableMessage
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension

fun <M : ExtendableMessage<M>, T> ExtendableMessage<M>.getRepeatedExtension(
    extension: GeneratedExtension<M, List<T>>,
    index: Int
): T? {
    // For example, with 2 elements, index 2 returns null instead of reading.
    return if (index < getExtensionCount(extension)) {
        getExtension(extension, index)
    } else null
}

public fun <M : ExtendableMessage<M>, T> ExtendableMessage<M>.getExtensionOrNull(
    extension: GeneratedExtension<M, T>
): T? {
    return if (hasExtension(extension)) {
        getExtension(extension)
    } else null
}
