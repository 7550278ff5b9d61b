package fm.welvilin.audio.radio.podcast.data.remote;

import fm.welvilin.audio.radio.podcast.data.model.PingResult;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.sync.PullRecords;
import fm.welvilin.audio.radio.podcast.data.model.sync.SyncResult;
import fm.welvilin.audio.radio.podcast.data.model.sync.SyncTables;
import fm.welvilin.audio.radio.podcast.data.model.sync.TransferResult;
import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord;

import java.util.List;
import java.util.Map;

import o3.a.s;

import v3.h0.a;
import v3.h0.f;
import v3.h0.n;

public interface SyncApi {

    @f("ping")
    s<Result<PingResult>> ping();

    @f("my/tables")
    s<Result<SyncTables>> getTables(@v3.h0.s("time") String time);

    /**
     * tables and time are both plain strings, so the caller must build whatever list or timestamp
     * format is sent.
     */
    @f("my/table/records")
    s<Result<PullRecords>> pullRecords(@v3.h0.s("tables") String tables,
                                       @v3.h0.s("time") String time);

    /**
     * Body maps each key to the list of records pushed under it.
     */
    @n("my/records")
    s<Result<SyncResult>> syncRecords(@a Map<String, List<BaseRecord>> records);

    @n("my/data/transfer")
    s<Result<TransferResult>> transfer();

}
