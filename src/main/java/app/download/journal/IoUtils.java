/*
 * Stream helpers for the journal code: copy pumps a Reader into a Writer, readToString builds on
 * copy to turn a whole InputStream into a String, and the closeQuietly overloads close a resource
 * while swallowing IOException.
 */
package app.download.journal;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

/** Utility methods for copying, reading and closing streams. */
public class IoUtils {

    static {
        char separatorChar = File.separatorChar;
        StringWriter writer = new StringWriter(4);
        new PrintWriter(writer).println();
        writer.toString();
    }

    /**
     * Reads in 4096-char chunks until read returns -1, counting in a long so the total can't
     * overflow; a copy of more than Integer.MAX_VALUE chars still completes but reports -1.
     */
    public static int copy(Reader input, Writer output) throws IOException {
        char[] buffer = new char[1024 * 4];
        long count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static String readToString(InputStream input, String charset) throws IOException {
        Writer sw = new StringWriter();
        // A null charset falls back to the platform default charset of InputStreamReader.
        if (charset == null) {
            copy(new InputStreamReader(input), sw);
        } else {
            copy(new InputStreamReader(input, charset), sw);
        }
        return sw.toString();
    }

    /** Closes 'c' if it isn't null, ignoring any {@link IOException}. */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Overload for InputStream; a call with an InputStream argument picks this more specific
     * version over the Closeable one.
     */
    public static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
