/*
 * A stateless marker that the view model's card-rejected event carries.
 */
package app.brivanor.cardmanager

object BindCardRejected
