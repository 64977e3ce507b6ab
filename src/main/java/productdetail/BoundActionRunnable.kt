/*
 * Binds a brand to an action so the action can later run without arguments.
 */
package productdetail

import app.brand.Brand

class BoundActionRunnable(

        private val action: (Brand) -> Unit,

        private val brand: Brand) : () -> Unit {
    override fun invoke() {
        action(brand)
    }
}
