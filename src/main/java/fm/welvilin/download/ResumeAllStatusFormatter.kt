/*
 * Turns an integer into its decimal string, so 7 becomes "7".
 */
package fm.welvilin.download

internal object ResumeAllStatusFormatter : (Int) -> String {
    override fun invoke(it: Int): String {
        return it.toString()
    }
}
