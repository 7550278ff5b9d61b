package fm.welvilin.download

/**
 * What a download-table transaction did to an episode; the engine reports each batch item by it
 * (START queues the file, PAUSE/PAUSE_ALL/INTERRUPT stop a running one, CANCEL and DELETE drop it,
 * UPDATE only refreshes the row, ERROR marks a failed download).
 */
enum class ActionType {
    START, UPDATE, PAUSE, PAUSE_ALL, INTERRUPT, CANCEL, DELETE, ERROR
}
