// Stand-in for Samsung's Bixby capsule SDK, which no registry serves (kept under the R8 names the code uses).
package d.u.a.a.b.a;

import android.content.Intent;

/** Text data: the text, and optionally what a tap on it opens. */
public class g {
    public String text;
    public Intent intent;

    public g a(String text) {
        this.text = text;
        return this;
    }

    public g a(Intent intent) {
        this.intent = intent;
        return this;
    }
}
