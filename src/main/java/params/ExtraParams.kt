package params

/** Extra sign-up fields some shops ask for, sent with the verify code. */
interface ExtraParams {
    fun primaryId(): String?
    fun secondaryId(): String?
    fun primaryText(): String?
    fun secondaryText(): String?
}
