/*
 * Stores the text of each TextWrapper.TextItem event in a new TextHolder under this object's lock,
 * replacing whatever text was held; other events change nothing.
 */
package app.store.reducers;

import app.splash.v2.TextHolder;
import app.splash.v2.TextWrapper;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class SearchQueryReducer extends Subject<TextHolder, TextWrapper> {

    public SearchQueryReducer(TextHolder textHolder, TextWrapper textWrapper) {
        super(textHolder, textWrapper);
    }

    @Override
    public void handle(Event event) {
        synchronized (this) {
            TextHolder textHolder = null;
            if (TextWrapper.TextItem.class.isAssignableFrom(event.getClass())) {
                textHolder = new TextHolder(((TextWrapper.TextItem) event).text);
            }
            if (textHolder != null) {
                setValue(textHolder);
            }
        }
    }
}
