package app.ui.handlers

import com.example.ai.gallery.ui.activities.StartActivity
import kotlinx.coroutines.delay

/**
 * Loops until isTextChanging is false, checked only every 2.5 s; with three texts the index runs
 * 0, 1, 2, 0.
 */
suspend fun StartActivity.startTextChanges() {
    // The number of milliseconds to wait between each text change
    val millisecondsBetweenTextChanges = 2500L

    // While the text is changing
    while (isTextChanging) {
        // Set the text in the TextView to the current text in the list
        binding.textView.text = texts[textIndex]

        // Increment the text index
        textIndex = (textIndex + 1) % texts.size

        // Wait for the number of milliseconds between each text change
        delay(millisecondsBetweenTextChanges)
    }
}
