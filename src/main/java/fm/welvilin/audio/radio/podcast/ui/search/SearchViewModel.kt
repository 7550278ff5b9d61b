package fm.welvilin.audio.radio.podcast.ui.search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.playback.event.KeywordClickEvent
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

/**
 * The search screen's shared state: the latest keyword search, which the search screen and each result page
 * observe.
 */
class SearchViewModel(@JvmField val context: Context, @JvmField val eventBus: RxEventBus) : ViewModel() {

    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    val keywordEvent = MutableLiveData<KeywordClickEvent>()

    fun currentKeywordEvent(): KeywordClickEvent? = keywordEvent.value

    /**
     * Hands each keyword search posted on the event bus to the observers, until the view model is cleared.
     */
    fun bindSearchEvent() {
        disposables.add(eventBus.toObservable(KeywordClickEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ keywordEvent.value = it }, { Timber.e(it) }))
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory @Inject constructor(private val context: Context, private val eventBus: RxEventBus) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchViewModel(context, eventBus) as T
    }
}
