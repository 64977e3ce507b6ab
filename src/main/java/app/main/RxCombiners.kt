package app.main

import io.reactivex.functions.BiFunction

/** Combiners for flatMap: keep the first stream's value. */
object RxCombiners {
    @JvmField
    val resultSelector: BiFunction<Any, Any, Any> = BiFunction { first, _ -> first }
}
