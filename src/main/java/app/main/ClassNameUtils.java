/*
 * Appends the Kotlin simple name of the given class to the builder and returns the builder's whole
 * text, not just the name.
 */
package app.main;

import kotlin.jvm.internal.Reflection;

public final class ClassNameUtils {
    
    public static String appendSimpleName(Class clazz, StringBuilder builder) {
        builder.append(Reflection.getOrCreateKotlinClass(clazz).getSimpleName());
        return builder.toString();
    }
}
