// Stand-in for Samsung's Bixby capsule SDK, which no registry serves (kept under the R8 names the code uses).
package d.u.a.a.b.a;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands a card's content to the Bixby host. No host runs here: the last content sent for each card
 * id is kept, and nothing else happens.
 */
public class b {
    private static final b instance = new b();

    public final Map<Integer, a> sent = new HashMap<>();

    public static b a() {
        return instance;
    }

    public synchronized void a(Context context, a content) {
        sent.put(content.id, content);
    }
}
