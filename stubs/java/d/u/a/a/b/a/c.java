// Stand-in for Samsung's Bixby capsule SDK, which no registry serves (kept under the R8 names the code uses).
package d.u.a.a.b.a;

import android.content.Context;

/** A card provider: the host asks it to fill its card for a category. */
public abstract class c {
    public abstract void a(Context context, int categoryId);
}
