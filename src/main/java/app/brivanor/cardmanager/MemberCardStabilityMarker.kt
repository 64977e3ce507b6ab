/*
 * Declares an empty class with no members or behaviour.
 */
package app.brivanor.cardmanager

class MemberCardStabilityMarker
