/*
 * Describes a playback error with a code, message and kind. The category value 3 counts as "no
 * category".
 */
package app.player.util;

import android.text.TextUtils;

public class PlayerError
{
    public boolean active;
    public int category;
    public Throwable cause;
    public int code;
    public String kind;
    public String message;

    public PlayerError(int i, boolean flag, String s)
    {
        category = 3;
        // A null or empty message becomes "PLAYER ERROR".
        if(TextUtils.isEmpty(s))
            s = "PLAYER ERROR";
        message = s;
        code = i;
        active = true;
        cause = null;
        // The flag picks "file_unk" when true and "http_unk" otherwise.
        kind = flag ? "file_unk" : "http_unk";
    }

    public boolean hasCategory()
    {
        // False until some code sets a category other than the constructor's 3.
        return category != 3;
    }
}
