/*
 * Base type with an atomic loaded flag, initially false, and a mutable list of string items.
 */
package app.sync.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StateHolder {
    public final AtomicBoolean loaded = new AtomicBoolean(false);
    public final List<String> items = new ArrayList<>();
}
