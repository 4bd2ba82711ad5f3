// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, Play services, not served
// here). The sign-in service and its account picker are not rebuilt: the sign-in intent is answered
// only by whoever returns a result to it (in this project, a test handing in an id token as the
// "idToken" extra); a missing result yields no account.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class GoogleSignInOptions private constructor(val serverClientId: String?) {
    class Builder(@Suppress("UNUSED_PARAMETER") options: GoogleSignInOptions) {
        private var serverClientId: String? = null

        fun requestIdToken(serverClientId: String) = apply { this.serverClientId = serverClientId }

        /**
         * Ignored here, unlike Play services, which adds the email scope.
         */
        fun requestEmail() = this

        fun build() = GoogleSignInOptions(serverClientId)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null)
    }
}

class GoogleSignInAccount(val idToken: String?)

class GoogleSignInClient internal constructor(private val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() = Intent(GoogleSignIn.ACTION_SIGN_IN).putExtra("serverClientId", options.serverClientId)
}

object GoogleSignIn {
    const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(options)

    /** The account carried by the sign-in result, or a failed task when the result holds none. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val source = TaskCompletionSource<GoogleSignInAccount>()
        val idToken = data?.getStringExtra("idToken")
        // Without a token this fails with IllegalStateException, where Play services gives an
        // ApiException.
        if (idToken != null) source.setResult(GoogleSignInAccount(idToken))
        else source.setException(IllegalStateException("Sign-in cancelled"))
        return source.task
    }
}
