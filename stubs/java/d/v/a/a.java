/* Stand-in for GSYRecordWave's AudioPlayer (com.shuyu.waveview, served by no registry; the app names it only by R8's
   short name d.v.a.a, so the stand-in keeps it): holds the MediaPlayer a that the recorder screen pauses and
   releases while it plays. The recorder screen starts no playback through it (its
   listen button opens the play screen), so no MediaPlayer is made until one plays. */
package d.v.a;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

public class a {
    /** The player while one plays, else null. */
    public MediaPlayer a;

    public a(Context context, Handler handler) {
    }
}
