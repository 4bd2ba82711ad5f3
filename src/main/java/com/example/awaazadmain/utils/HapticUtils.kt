/*
 * Asks the given view to play the platform's virtual-key haptic feedback on each call.
 */
package com.example.awaazadmain.utils

import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Short haptic ticks for taps.
 */
object HapticUtils {
    fun vibrateClick(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }
}
