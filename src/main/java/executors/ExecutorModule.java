/*
 * Empty module class; in this code its only use is as the argument held by
 * SingleThreadExecutorProvider.
 */
package executors;

public final class ExecutorModule {
}
