package app.routeoptions

import router.WithInfoScope

/** The cart opened with default options, under the legacy cart's tag. */
object CartLegacyFlags {
    val instance: (WithInfoScope) -> Unit = { scope -> scope.fragment { tag = "ShoppingCart" } }
}
