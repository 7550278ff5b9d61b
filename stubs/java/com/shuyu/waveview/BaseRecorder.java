/* Stand-in for GSYRecordWave (com.shuyu.waveview, served by no registry): the source that feeds an AudioWaveView its
   levels, a recorder or a player. The view reads its loudest level so far to scale the bars. */
package com.shuyu.waveview;

public interface BaseRecorder {
    /** The loudest level (0..32767) this source has put into its level list so far. */
    int getRealVolume();
}
