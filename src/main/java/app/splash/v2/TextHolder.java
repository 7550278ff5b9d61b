/*
 * Immutable holder for a string annotated non-null, whose toString returns that same string.
 */
package app.splash.v2;

import androidx.annotation.NonNull;

public class TextHolder {
    public final String text;

    public TextHolder(@NonNull String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
