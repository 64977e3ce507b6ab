/*
 * Accepts a value only when it is a Wrapper whose runtime type is DetailSectionWrapper; INSTANCE
 * is a shared instance.
 */
package app.click

import app.section.Wrapper
import java.util.function.Predicate

class WrapperTypePredicate : Predicate<Any> {
  override fun test(value: Any): Boolean {
    val wrapper: Wrapper<*> = value as Wrapper<*>
    return wrapper is DetailSectionWrapper
  }

  companion object {
    @JvmField
    val INSTANCE: WrapperTypePredicate = WrapperTypePredicate()
  }
}
