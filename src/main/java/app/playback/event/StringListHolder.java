/*
 * Has only the implicit constructor, so cids stays null until assigned.
 */
package app.playback.event;

import java.util.List;

public class StringListHolder {
    public List<String> cids;

}
