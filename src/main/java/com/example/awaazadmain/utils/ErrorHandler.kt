package com.example.awaazadmain.utils

import java.io.IOException

/**
 * Turns a failed account call into a message a user can read.
 */
object ErrorHandler {
    fun handleAuthError(e: Exception): String = when {
        // Checked first, so a network failure always gets the fixed text, even when the exception
        // has a message.
        e is IOException -> "Network error. Please check your connection and try again."
        !e.message.isNullOrBlank() -> e.message!!
        else -> "Something went wrong. Please try again."
    }
}
