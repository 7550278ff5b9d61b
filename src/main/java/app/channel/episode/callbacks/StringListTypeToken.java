/*
 * Gson type token that captures ArrayList<String> for reading a JSON array of strings.
 */
package app.channel.episode.callbacks;

import java.util.ArrayList;

public final class StringListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<String>> {
}
