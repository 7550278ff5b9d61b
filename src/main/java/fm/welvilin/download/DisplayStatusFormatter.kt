/*
 * Turns an integer into its decimal string, so 42 becomes "42".
 */
package fm.welvilin.download

internal object DisplayStatusFormatter : (Int) -> String {
    override fun invoke(it: Int): String {
        return it.toString()
    }
}
