/*
 * Another field-less event class, so two instances are never equal.
 */
package app.brivanor.cardmanager

internal class MemberCardStubEvent
