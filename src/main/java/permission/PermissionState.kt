package permission

/** Where a runtime permission request stands. */
enum class PermissionState { Requesting, Granted, Denied }
