/*
 * Holds a loaded value along with three flags (loading, error, cached) that say where the value
 * came from. The setters keep the flags consistent with each other: marking the entry cached or
 * failed ends loading, and starting a load clears the error. Subclasses add their own query fields
 * and reuse these constructors.
 */
package app.cache;

import androidx.annotation.NonNull;

public abstract class CacheEntryState<T> {
    public boolean loading;
    public boolean error;
    public boolean cached;

    public T state;

    /**
     * A fresh entry starts out loading, with no value.
     */
    public CacheEntryState() {
        this.loading = true;
        this.error = false;
        this.cached = false;
    }

    public CacheEntryState(@NonNull T state, boolean cached) {
        this.loading = false;
        this.error = false;
        this.cached = cached;
        this.state = state;
    }

    /**
     * Passing true gives loading false. Passing false gives loading true, the same as the
     * no-argument constructor.
     */
    public CacheEntryState(boolean error) {
        this.loading = !error;
        this.error = error;
        this.cached = false;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
        if (cached) {
            this.loading = false;
        }
    }

    public void setError(boolean error) {
        this.error = error;
        if (error) {
            this.loading = false;
        }
    }

    /** Starting a load clears the error of the last one. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            this.error = false;
        }
    }

    @Override
    public String toString() {
        // The label reads BaseState whatever the subclass is.
        return "BaseState{" +
                "loading=" + this.loading +
                ", error=" + this.error +
                ", cached=" + this.cached +
                ", state=" + this.state +
                '}';
    }
}
