package app.routeoptions

import router.WithInfoScope

/** The cart screen's own fragment tag. */
object CartV2Flags {
    val instance: (WithInfoScope) -> Unit = { scope -> scope.fragment { tag = "ShoppingCartV2" } }
}
