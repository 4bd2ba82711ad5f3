/*
 * Draws an audio waveform as rounded vertical bars and lets the user scrub through it by touch.
 * Amplitudes are fractions of view height, filled with a random walk at construction and
 * replaceable through setAmplitudes. onDraw resamples them to as many bars as fit the width. A
 * progress fraction from 0 to 1 colors the bars as played or unplayed; setProgress and touch both
 * set it, but only touch notifies onScrubListener.
 */
package com.example.awaazadmain.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.example.awaazadmain.R
import java.util.Random

class WaveformSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val playedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.electric_teal)
    }
    private val unplayedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.dim_gray)
        alpha = 100 // Semi-transparent for unplayed
    }

    private var progress: Float = 0f
    private val amplitudes = mutableListOf<Float>()
    private val barWidth = 6f
    private val barGap = 4f
    private var cornerRadius = 4f

    var onScrubListener: ((Float) -> Unit)? = null

    init {
        // Generate dummy waveform data
        generateMockWaveform()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (amplitudes.isEmpty()) return

        val w = width.toFloat()
        val h = height.toFloat()
        val centerY = h / 2

        // Bars sit on a 10px pitch, so a width of 305 gives 30 bars and the leftover partial slot
        // is dropped.
        val totalBars = (w / (barWidth + barGap)).toInt()
        
        for (i in 0 until totalBars) {
            // Integer division maps bars onto samples proportionally: with 100 samples and 30
            // bars, bar 29 reads index 96.
            val ampIndex = (i * amplitudes.size / totalBars).coerceAtMost(amplitudes.size - 1)
            val amplitude = amplitudes[ampIndex]
            
            // An amplitude of 1.0 fills 80% of the height, centered vertically.
            val barHeight = amplitude * h * 0.8f
            val x = i * (barWidth + barGap)
            
            // A bar's left edge decides its color, so at progress 0 the first bar (x = 0) still
            // counts as played.
            val currentPaint = if (x / w <= progress) playedPaint else unplayedPaint
            
            canvas.drawRoundRect(
                x, centerY - barHeight / 2,
                x + barWidth, centerY + barHeight / 2,
                cornerRadius, cornerRadius,
                currentPaint
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val newProgress = (event.x / width).coerceIn(0f, 1f)
                progress = newProgress
                invalidate()
                onScrubListener?.invoke(progress)
                // Returning true on ACTION_DOWN keeps the MOVE events coming; ACTION_UP falls
                // through to super and does not notify the listener.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    fun setProgress(newProgress: Float) {
        progress = newProgress.coerceIn(0f, 1f)
        invalidate()
    }

    private fun generateMockWaveform() {
        val random = Random()
        amplitudes.clear()
        // The walk starts at 0.4 and moves at most 0.2 either way per step, kept within 0.1 to
        // 1.0, for 100 samples.
        var lastAmp = 0.4f
        for (i in 0 until 100) {
            val nextAmp = (lastAmp + (random.nextFloat() - 0.5f) * 0.4f).coerceIn(0.1f, 1.0f)
            amplitudes.add(nextAmp)
            lastAmp = nextAmp
        }
    }

    /**
     * The values are copied into the internal list, and an empty list makes onDraw draw nothing.
     */
    fun setAmplitudes(data: List<Float>) {
        amplitudes.clear()
        amplitudes.addAll(data)
        invalidate()
    }
}
