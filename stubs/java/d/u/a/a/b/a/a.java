// Stand-in for Samsung's Bixby capsule SDK, which no registry serves (kept under the R8 names the code uses).
package d.u.a.a.b.a;

import java.util.HashMap;
import java.util.Map;

/** A card's content: its id and the data put under each slot key. */
public class a {
    public final int id;
    public final Map<String, Object> a = new HashMap<>();

    public a(int id) {
        this.id = id;
    }

    public void a(String key, Object data) {
        a.put(key, data);
    }
}
