package app.store.reducers

import n3.rx.flow.Event

/*
 * The live screens' names for the root store's live slices (the names their first callers used).
 */

/** The voice tags a user can pick. */
fun StateObservables.observeDownloads() = observeLiveVoiceTags()

/** The report reasons (user and room). */
fun StateObservables.observeFilterState() = observeLiveReport()

/** The gift list. */
fun StateObservables.observeGiftListState() = observeLiveGiftList()
fun StateObservables.observeFavorites() = observeLiveGiftList()

/** The languages and tags a room can be given (the languages' slice holds a TagListState, the tags' a LanguagesState). */
fun StateObservables.observeLiveLanguages() = observeLiveTagList()
fun StateObservables.observeLiveTags() = observeLanguages()

/** Runs [event] through the store (the result is not awaited). */
fun StateObservables.fetch(event: Event) {
    transform(event).subscribe()
}

/** The wallet info slice (RootStore's getReportValue), as the wallet screens call it. */
fun RootStore.walletInfoState(): wallet.state.WalletInfoState = getReportValue()
