/*
 * Holds one shared, precompiled Kotlin Regex that matches any single whitespace character.
 */
package app.player;

import kotlin.text.Regex;

public final class TextPatterns {
    public static final Regex WHITESPACE_REGEX = new Regex("\\s|\\n");
}
