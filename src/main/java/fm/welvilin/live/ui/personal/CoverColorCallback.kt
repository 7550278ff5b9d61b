package fm.welvilin.live.ui.personal

/**
 * Receives a color extracted for one cover and caches it under that cover's key.
 */
internal class CoverColorCallback(
    private val receiver: LivePersonalActivity.CoverAdapter,
    private val key: String
) : (Int?) -> Unit {
    override fun invoke(color: Int?) {
        // -5592406 is 0xFFAAAAAA
        // A cover without an extracted color stores nothing.
        if (color == null) return
        if (color != -5592406) {
            receiver.colors[key] = color!!
        }
    }
}
