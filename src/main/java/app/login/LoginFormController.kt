package app.login

/** Drives the login form. */
class LoginFormController
