package memberrights

/** The member tier's rights shown in the member zone, once the tier data has loaded. */
data class MemberRights(
    val isLoaded: Boolean = false,
    val title: String? = null,
    val description: String? = null,
    val url: String? = null,
)
