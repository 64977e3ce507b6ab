package config

/** Which web container opens the member zone's custom links. */
enum class VipMemberLinkType { NONE, FAMILY, PX, COSMED }
