package com.linecorp.linesdk.auth

/** Stand-in for the LINE SDK's login result (see LineLogin): the credential of the signed-in account. */
class LineLoginResult(val lineCredential: LineCredential?)

class LineCredential(val accessToken: LineAccessToken?)

class LineAccessToken(val tokenString: String)
