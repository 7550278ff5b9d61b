package fm.welvilin.audio.radio.podcast.ui.settings

import android.content.Context
import android.view.View
import app.settings.listeners.StreamingModeSelectionCallback
import kotlin.jvm.internal.Lambda

// Click listener for a streaming mode choice; forwards the selected mode to the callback.
class ShowDataStreamModeLambda(private val adapter: StreamingModeAdapter, private val callback: StreamingModeSelectionCallback, private val context: Context) : Lambda<Unit>(2), Function2<View, StreamingModeAdapter.ChoiceMode, Unit> {
    /**
     * The clicked view is ignored; only the chosen mode matters.
     */
    override fun invoke(view : View, mode : StreamingModeAdapter.ChoiceMode) {
        // Every click is forwarded, even repeating the same mode.
        callback.onModeSelected(mode);
    }
}
