package app.logincard

/** Runs the login card's actions. */
class LoginCardManager {
    /** An action of the login card. */
    class Action
}
