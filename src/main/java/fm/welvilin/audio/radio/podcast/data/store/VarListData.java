package fm.welvilin.audio.radio.podcast.data.store;

import java.util.ArrayList;
import java.util.List;

/**
 * A store state that is a list of its items.
 */
public class VarListData<E> extends ArrayList<E> {

    public VarListData() {
    }

    public VarListData(List<? extends E> data) {
        super(data);
    }
}
