/*
 * Contract for the real-time audio side of a room: requesting a room token, reading volume and
 * status, uploading a recording, and stopping or releasing the session.
 */
package app.live.rtc;

import fm.welvilin.live.model.data.record.RecordFile;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.model.data.token.RtcToken;

import io.reactivex.Observable;

public interface RtcService {
  Observable<RtcToken> requestRtcToken(String roomId, boolean forceRefresh);

  int getVolume();

  void uploadRecord(RecordFile recordFile, Room room);

  int getStatus();

  void stop();

  void release();
}
