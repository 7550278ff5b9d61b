/*
 * Wraps a no-argument Kotlin function as a Runnable that just invokes it.
 */
package fm.welvilin.meditation.service

private class FunctionRunnable(val function: () -> Unit) : Runnable {
  override fun run() = function.invoke()
}
