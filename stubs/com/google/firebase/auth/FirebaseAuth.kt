// Stand-in for Firebase Authentication (com.google.firebase.auth, not served here): a sign-in
// service with no signed-in user, offering the members the app calls. The app's own sign-in runs
// through its AuthRepository.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task

class FirebaseAuth private constructor() {
    /** No user is ever signed in to this stand-in. */
    val currentUser: FirebaseUser? get() = null

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

abstract class FirebaseUser {
    abstract val isEmailVerified: Boolean

    abstract fun reload(): Task<Void?>
}
