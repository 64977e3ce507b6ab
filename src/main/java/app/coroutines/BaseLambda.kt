/*
 * Base for suspend lambdas with a fixed arity. A lambda with no completion prints as a plain
 * lambda through Reflection.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class BaseLambda(
    override val arity: Int,
    completion: Continuation<Any?>?,
) : CoroutineBase(completion), FunctionBase<Any?> {
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String {
        // A null completion marks an unbound lambda instance, while bound instances use the parent
        // description.
        if (completion == null) {
            return Reflection.renderLambdaToString(this)
        }
        return super.toString()
    }
}
