/*
 * Subclass of i that overrides a with an empty body, so the call has no effect.
 */
package download.db;

import d.o.a.i;

public class DatabaseCallback extends i {

    @Override
    public void a(d.o.a.a db) {
    }

}
