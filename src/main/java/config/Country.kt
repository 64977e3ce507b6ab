package config

/** The shop's country, by its region code. */
enum class Country {
    Tw, Other;

    companion object {
        fun from(code: String?) = if (code.equals("TW", ignoreCase = true)) Tw else Other
    }
}
