/*
 * Cache entry state for a list of strings, built either bare or with an empty flag.
 */
package app.data.search.hint;

import java.util.ArrayList;

import app.cache.CacheEntryState;

public class StringListAction extends CacheEntryState<ArrayList<String>> {

    public StringListAction() {}

    public StringListAction(boolean empty) {
        super(empty);
    }

}
