// Stand-in for Samsung's Bixby capsule SDK, which no registry serves (kept under the R8 names the code uses).
package d.u.a.a.b.a;

import android.content.Intent;

/** Intent data: what a tap on the slot opens. */
public class f {
    public Intent intent;

    public f a(Intent intent) {
        this.intent = intent;
        return this;
    }
}
