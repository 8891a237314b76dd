/*
 * What GamebaseAuth.addAuthListener takes: any module that wants to hear of the user's logins.
 * authlistener.AuthListener is another name for it; AuthTokenCallback is the kind that receives
 * the token.
 */
package app.auth

interface AuthCallback
