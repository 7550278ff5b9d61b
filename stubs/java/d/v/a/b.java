/* Stand-in for GSYRecordWave's FileUtils (com.shuyu.waveview, served by no registry; the app names it only by R8's
   short names d.v.a.b.a, so the stand-in keeps them): deletes a recording's file. */
package d.v.a;

import java.io.File;

public class b {
    /** Deletes the file at path; false when there is none (an empty or null path included). */
    public static boolean a(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
