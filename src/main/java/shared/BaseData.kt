package shared

/** Base of the wallet's JSON payloads. */
abstract class BaseData
