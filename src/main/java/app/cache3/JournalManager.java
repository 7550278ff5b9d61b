/*
 * Appends lines to a journal file in a directory, starting a new file once the stored timestamp is
 * more than a day old and pruning older files. writeJournal queues each entry on a single-thread
 * executor, whose task calls initialize to open or rotate the writer and then writes
 * composeContent's text and flushes. Subclasses supply the persisted timestamp and the file
 * suffix, while initialize keeps journalFile, journalWriter and needReset. A failure during a
 * write is dropped.
 */
package app.cache3;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class JournalManager {

    /**
     * A core size of 0 with an unbounded queue still runs one worker, so queued writes execute one
     * at a time in order; the idle thread ends after 60 seconds.
     */
    public static final ExecutorService WORKER_EXECUTOR = new ThreadPoolExecutor(0, 1,
            60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public static final long DAY_TIME = 24 * 60 * 60 * 1000L;
    public static final int SAVE_COUNT = 15;

    public final File directory;

    public File journalFile;

    public Writer journalWriter;

    /**
     * Starts true so the first write opens a file even when the stored timestamp is recent.
     */
    public boolean needReset = true;

    public JournalManager(String name) {
        this.directory = new File(name);
    }

    public final void writeJournal(final String content) {

        WORKER_EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {

                try {
                    initialize();

                    if (null != journalWriter) {
                        String value = String.format(Locale.US, "%s\n", composeContent(content));
                        journalWriter.write(value);
                        journalWriter.flush();
                    }
                } catch (Throwable error) {

                }
            }
        });
    }

    private void closeQuietly(Closeable closeable) {
        try {
            if (null != closeable) {
                closeable.close();
            }
        } catch (Throwable err) {
        }
    }

    private synchronized void initialize() throws IOException {
        long now = System.currentTimeMillis();
        long timeStamp = getRecordTimestamp();

        // Example: a timestamp recorded 25 hours ago is replaced by now, forcing a new file;
        // within 24 hours the stored timestamp is reused.
        if ((now - timeStamp) > DAY_TIME) {
            timeStamp = now;
            setRecordTimestamp(timeStamp);
            needReset = true;
        }

        if (needReset) {
            needReset = false;
            directory.mkdirs();
            removeExpireJournal();
            if (null != journalWriter) {
                closeQuietly(journalWriter);
            }
            // Named after the timestamp and opened in append mode, so a later run within the same
            // day reopens and extends the same file.
            journalFile = new File(directory, timeStamp + "." + journalSuffix());
            journalFile.getAbsolutePath();
            journalWriter = new BufferedWriter(new FileWriter(journalFile, true));
        }
    }

    private void removeExpireJournal() {
        File[] files = directory.listFiles();
        if (null == files || files.length == 0) {
            return;
        }

        List<File> fileList = new ArrayList<>(Arrays.asList(files));

        // Orders newest first by last-modified time.
        Collections.sort(fileList, (File lhs, File rhs) -> {
            if ((lhs.lastModified() - rhs.lastModified()) > 0) {
                return -1;
            } else if (lhs.lastModified() == rhs.lastModified()) {
                return 0;
            } else {
                return 1;
            }
        });

        int index = 0;
        String journalSuffix = journalSuffix();
        for (File journal : fileList) {
            if (null == journal) {
                continue;
            }

            // Keeps the first saveCount()+1 suffix-matching files (16 by default); everything
            // else, including files without the suffix, is deleted.
            if ((index <= saveCount()) && (journal.getName().contains(journalSuffix))) {
                index++;
                continue;
            }

            journal.delete();
        }

    }

    public int saveCount() {
        return SAVE_COUNT;
    }

    public abstract long getRecordTimestamp();

    public abstract void setRecordTimestamp(long timeStamp);

    public abstract String journalSuffix();

    /**
     * By default prefixes the current millis and a space, so "hello" becomes "123 hello" when the
     * clock reads 123.
     */
    public String composeContent(String content) {
        return System.currentTimeMillis() + " " + content;
    }
}
