/*
 * Defines the three repeat settings, of which PlayerScreenState defaults to NONE.
 */
package com.example.awaazadmain.ui.state

enum class RepeatMode {
    NONE, ONE, ALL
}
