/*
 * Holds a list item's title and color, which default to an empty string and gray.
 */
package k.a.a.a.a.b.a.player;

import android.graphics.Color;

public class ListItemStyle {
    public String title = "";
    public int color = Color.GRAY;
}
