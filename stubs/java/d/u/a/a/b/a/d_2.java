// Stand-in for Samsung's Bixby capsule SDK, which no registry serves (kept under the R8 names the code uses).
package d.u.a.a.b.a;

import java.util.HashMap;
import java.util.Map;

/** Named data (e.g. "MediaPlay") with flags and string extras. */
public class d_2 {
    public final String name;
    public int flags;
    public final Map<String, String> extras = new HashMap<>();

    public d_2(String name) {
        this.name = name;
    }

    public d_2 a(int flag) {
        flags |= flag;
        return this;
    }

    public d_2 a(String key, String value) {
        extras.put(key, value);
        return this;
    }
}
