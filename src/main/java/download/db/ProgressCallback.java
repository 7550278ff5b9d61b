/*
 * Receives progress reports for one download, identified by id, with its status, rate and read
 * time.
 */
package download.db;

public interface ProgressCallback {
    void onProgress(String id, int status, long rate, long readTime);
}
