package app.loginflow

/** A step of the login flow. */
class LoginFlowView {
    /** What a login step reports to. */
    interface Callback
}
