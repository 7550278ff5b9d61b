package fm.welvilin.meditation.utils

/**
 * Where MeditationLog keeps its lines when one is set.
 */
interface MeditationJournal {
    fun writeJournal(text: String)
}
