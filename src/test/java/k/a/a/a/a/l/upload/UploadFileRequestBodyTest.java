/*
 * Checks that an UploadFileRequestBody writes its whole file again on each writeTo call and
 * restarts its progress count, so the second write's last report is 10 of 10 bytes, done.
 */
package k.a.a.a.a.l.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import okio.Buffer;

public class UploadFileRequestBodyTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writeToASecondSinkSendsTheWholeFileAgainAndCountsFromZero() throws Exception {
        File file = folder.newFile("cover.png");
        // "ten bytes!" is 10 bytes in UTF-8, which is the written and total count the assertions
        // expect.
        Files.write(file.toPath(), "ten bytes!".getBytes(StandardCharsets.UTF_8));
        List<long[]> reports = new ArrayList<>();
        // Each report is stored as {written, total, done}, with done as 1 or 0, so all three
        // compare as longs.
        UploadFileRequestBody body = new UploadFileRequestBody(file,
                (written, total, done) -> reports.add(new long[] {written, total, done ? 1 : 0}));

        Buffer first = new Buffer();
        body.writeTo(first);
        // Keeps only the second write's reports; a count carried on from the first write would end
        // at 20 instead of 10.
        reports.clear();
        // OkHttp writes the body again when it retries the request
        Buffer second = new Buffer();
        body.writeTo(second);

        assertEquals("ten bytes!", second.readUtf8());
        assertTrue(!reports.isEmpty());
        long[] last = reports.get(reports.size() - 1);
        assertEquals(10L, last[0]);
        assertEquals(10L, last[1]);
        assertEquals(1L, last[2]);
    }
}
