package app.utils

import com.google.gson.Gson
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.coroutines.Continuation

fun Throwable.addSuppressed(exception: Throwable) {
    // Adding a throwable as suppressed to itself throws IllegalArgumentException, so that case is
    // skipped.
    if (this !== exception) {
        addSuppressed(exception)
    }
}

/**
 * An xq.CompletedExceptionally becomes a failure carrying its cause; any other value is cast to T as
 * the success.
 */
internal fun <T> Any?.unwrapFailure(completion: Continuation<T>): Result<T> {
    return when (this) {
        is xq.CompletedExceptionally -> Result.failure(this.cause)
        else -> Result.success(this as T)
    }
}

/**
 * A failure becomes xq.CompletedExceptionally; a success is returned as is, or wrapped in
 * xq.CompletedWithCancellation with the callback when one is given.
 */
fun <T> Result<T>.wrapResult(transformOnCancellation: ((cause: Throwable) -> Unit)? = null): Any? {
    return exceptionOrNull()?.let {
        xq.CompletedExceptionally(it)
    } ?: run {
        if (transformOnCancellation != null) {
            xq.CompletedWithCancellation(getOrNull(), transformOnCancellation)
        } else {
            getOrNull()
        }
    }
}

fun Throwable.stackTraceToString(): String {
    val stringWriter = StringWriter()
    val printWriter = PrintWriter(stringWriter)
    printStackTrace(printWriter)
    printWriter.flush()
    return stringWriter.toString()
}

fun wo.ModuleDescriptor.findClassDescriptor(fqName: vp.FqName, lookupLocation: ep.LookupLocation): wo.ClassDescriptor? {
    // Tries the package scope first, then recurses through the parent name.
    if(fqName.isRoot()) {
        return null
    }
    val topLevelFqName = fqName.parent()
    val packageScope = getPackage(topLevelFqName).memberScope()
    (packageScope.findDeclaration(fqName.shortName(), lookupLocation) as? wo.ClassDescriptor)?.let { return it }

    val parentFqName = fqName.parent()
    val parentClass = findClassDescriptor(parentFqName, lookupLocation)
    return parentClass?.innerClassesScope()?.findDeclaration(fqName.shortName(), lookupLocation) as? wo.ClassDescriptor
}

fun wo.DeclarationDescriptor.getContainingClassOrNull(): wo.e_2? {
    val parent = containingDeclaration() ?: return null
    // Walks up parents until the parent's own parent is wo.PackageDescriptor.
    if (this is wo.PackageDescriptor) return null
    if (parent.containingDeclaration() is wo.PackageDescriptor) {
        return parent as? wo.e_2
    }

    return parent.getContainingClassOrNull()
}

fun toJson(src: Any): String{
    return Gson().toJson(src)
}
