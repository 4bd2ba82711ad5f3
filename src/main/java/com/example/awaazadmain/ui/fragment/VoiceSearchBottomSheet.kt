/*
 * Runs one voice query inside a bottom sheet. When the view is created, it builds a
 * SpeechRecognizer with a free-form intent, then either starts listening at once or asks for the
 * microphone permission first. Recognizer callbacks drive the sheet's status text, transcript and
 * mic animation. The first final match goes to the onResult callback, and then the sheet closes.
 * The recognizer and the view binding exist only between onViewCreated and onDestroyView, where
 * both are released.
 */
package com.example.awaazadmain.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.example.awaazadmain.R
import com.example.awaazadmain.databinding.LayoutVoiceSearchBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

class VoiceSearchBottomSheet(
    private val onResult: (String) -> Unit
) : BottomSheetDialogFragment() {

    private var _binding: LayoutVoiceSearchBinding? = null
    /**
     * Non-null view of the binding; it is valid only between onCreateView and onDestroyView, and
     * the !! throws if it is read outside that span.
     */
    private val binding get() = _binding!!

    private var speechRecognizer: SpeechRecognizer? = null
    private var recognizerIntent: Intent? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; a grant starts listening, and a denial closes the sheet.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                startListening()
            } else {
                Toast.makeText(context, "Microphone permission required for voice search", Toast.LENGTH_SHORT).show()
                dismiss() // Close if denied
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutVoiceSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before checkPermissionAndStart, because startListening reaches the
        // recognizer through a safe call and would silently do nothing while it is still null.
        setupSpeechRecognizer()
        checkPermissionAndStart()

        // Tapping the mic only closes the sheet; it never restarts recognition, even after an
        // error has swapped its icon to a close icon.
        binding.btnMic.setOnClickListener {
            dismiss()
        }
    }

    private fun checkPermissionAndStart() {
        // If the permission is already granted, listening starts at once; otherwise it begins from
        // the launcher's callback.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startListening()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    private fun setupSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireContext())
        
        recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // The recognition language follows the device's default locale, passed as a BCP 47
            // language tag.
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            // This extra is what makes the recognizer call onPartialResults with interim text.
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        }

        speechRecognizer?.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {
                binding.tvVoiceStatus.text = "Listening..."
                startPulsatingAnimation()
            }

            override fun onBeginningOfSpeech() {
                binding.tvVoiceStatus.text = "I'm listening..."
                binding.tvSpokenText.text = ""
            }

            override fun onRmsChanged(rmsdB: Float) {
                // Maps loudness to a scale from 1.0 to 1.4. For example, rmsdB 2.8 gives 0.2 and
                // so 1.2, rmsdB 7 or more caps at 1.4, and negative values clamp to 1.0.
                val scale = 1.0f + (rmsdB / 14f).coerceIn(0f, 0.4f)
                binding.micContainer.scaleX = scale
                binding.micContainer.scaleY = scale
                
                // Also change glow opacity based on volume
                binding.micGlow.alpha = (rmsdB / 20f).coerceIn(0.1f, 0.4f)
                // The outer glow uses a larger divisor and lower bounds, so it stays fainter than
                // the inner glow. For example, rmsdB 2.5 gives 0.1 here, while the inner glow
                // ranges from 0.1 to 0.4, with rmsdB 4 giving 0.2.
                binding.micGlowSecondary.alpha = (rmsdB / 25f).coerceIn(0.05f, 0.2f)
            }

            override fun onBufferReceived(buffer: ByteArray?) {}

            override fun onEndOfSpeech() {
                binding.tvVoiceStatus.text = "Processing..."
                stopPulsatingAnimation()
            }

            override fun onError(error: Int) {
                stopPulsatingAnimation()
                // Only the network, no-match and speech-timeout codes get specific wording; every
                // other error code falls back to a generic prompt.
                val message = when(error) {
                    SpeechRecognizer.ERROR_NETWORK -> "Network issue. Check your connection."
                    SpeechRecognizer.ERROR_NO_MATCH -> "I didn't catch that. Please try again."
                    SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "I'm still waiting for your voice..."
                    else -> "Thinking... try again?"
                }
                binding.tvVoiceStatus.text = "Oops!"
                binding.tvSpokenText.text = message
                // After an error the sheet stays open showing the message, and the user closes it
                // with this button.
                binding.btnMic.setImageResource(R.drawable.ic_close) // Change icon to close on error
            }

            override fun onResults(results: Bundle?) {
                // Reset animation to default when result is finalized
                binding.micContainer.scaleX = 1.0f
                binding.micContainer.scaleY = 1.0f
                
                val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                // Takes the first match, which the recognizer ranks as most likely. With no
                // matches the sheet stays open and onResult is not called, though the scale has
                // already been reset.
                if (!matches.isNullOrEmpty()) {
                    val spokentext = matches[0]
                    onResult(spokentext)
                    dismiss()
                }
            }

            override fun onPartialResults(partialResults: Bundle?) {
                val matches = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                if (!matches.isNullOrEmpty()) {
                    val partialText = matches[0]
                    // Shows only the top interim hypothesis and replaces it on each update;
                    // onBeginningOfSpeech clears it at the start of an utterance.
                    binding.tvSpokenText.text = partialText
                    binding.tvVoiceStatus.text = "Hearing you..."
                }
            }

            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
    }

    private fun startListening() {
        // Does nothing if setupSpeechRecognizer has not yet created the recognizer.
        speechRecognizer?.startListening(recognizerIntent)
    }

    private fun startPulsatingAnimation() {
        // Loads a fresh animation on each ready signal; stopPulsatingAnimation clears it at end of
        // speech or on error.
        val pulse = AnimationUtils.loadAnimation(requireContext(), R.anim.pulsate_mic)
        binding.micGlow.startAnimation(pulse)
    }

    private fun stopPulsatingAnimation() {
        binding.micGlow.clearAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The recognizer is destroyed before the binding is cleared, so the listener that writes
        // into the binding is released first.
        speechRecognizer?.destroy()
        _binding = null
    }

    /**
     * Gives this sheet the custom bottom-sheet dialog style instead of the default one.
     */
    override fun getTheme() = R.style.CustomBottomSheetDialogTheme
}
