package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.proxy.PropertyState;

import o3.b.i;
import o3.b.p.b;
import o3.b.p.g;
import o3.b.p.j;
import o3.b.p.l;
import o3.b.p.m;
import o3.b.q.a;
import o3.b.q.f;
import o3.b.q.k_2;
import o3.b.q.t;
import o3.b.u.f.d_2;

/**
 * Stored history for one episode, with one PropertyState per property. Equality, hashing, text and
 * parceling all go through proxy or through the constants built in the static block.
 */
public class EpisodeHistoryEntity implements EpisodeHistory, i, Parcelable {
    /**
     * Android finds this field by the name CREATOR when unparceling. Reading goes through
     * PARCEL_MAPPER, the same object writeToParcel uses, so both directions share one format.
     */
    public static final Creator<EpisodeHistoryEntity> CREATOR = new Creator<EpisodeHistoryEntity>() {
        @Override
        public EpisodeHistoryEntity createFromParcel(Parcel parcel) {
            return (EpisodeHistoryEntity) EpisodeHistoryEntity.PARCEL_MAPPER.a(parcel);
        }

        @Override
        public EpisodeHistoryEntity[] newArray(int size) {
            return new EpisodeHistoryEntity[size];
        }
    };
    public static final l<EpisodeHistoryEntity> TYPE;
    public static final j<EpisodeHistoryEntity, String> EPISODE_ID;
    public static final j<EpisodeHistoryEntity, Long> EPISODE_CURRENT_DURATION;
    public static final j<EpisodeHistoryEntity, Long> EPISODE_TOTAL_DURATION;
    public static final j<EpisodeHistoryEntity, Integer> ID;
    public static final j<EpisodeHistoryEntity, Integer> PLAY_COUNT;
    public static final j<EpisodeHistoryEntity, Long> UPDATE_TIMESTAMP;
    public static final j<EpisodeHistoryEntity, Boolean> NEED_SYNC;
    public static final o3.b.m.b<EpisodeHistoryEntity> PARCEL_MAPPER;
    public static final j<EpisodeHistoryEntity, Boolean> NEW_PLAY;
    /**
     * The primitive fields (id, playCount, needSync, newPlay) can never hold null. The Long fields
     * can, and get hands that null back unchanged.
     */
    public String episodeId;
    public Long episodeCurrentDuration;
    public PropertyState episodeCurrentDurationState;
    public PropertyState episodeIdState;
    public Long episodeTotalDuration;
    public PropertyState episodeTotalDurationState;
    public int id;
    public PropertyState idState;
    public boolean needSync;
    public PropertyState needSyncState;
    public boolean newPlay;
    public PropertyState newPlayState;
    public int playCount;
    public PropertyState playCountState;
    /**
     * This is created from TYPE at construction, so TYPE must be assigned before any instance
     * exists. Being transient keeps it out of Java serialization.
     */
    public final transient f<EpisodeHistoryEntity> proxy = new f(this, TYPE);
    public Long updateTimestamp;
    public PropertyState updateTimestampState;

    static {
        // Every property below follows one pattern. One object reads and writes the field, a
        // second reads and writes its PropertyState, and the built result is kept in a static
        // constant.
        b idBuilder = new b<>("id", int.class);
        idBuilder.J = new k_2() {
            @Override
            public void a(Object entity, int value) {
                ((EpisodeHistoryEntity) entity).id = value;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeHistoryEntity) entity).id = (Integer) value;
            }

            // There are two readers of the same field: e returns the raw int, while get returns it
            // boxed.
            @Override
            public int e(Object entity) {
                return ((EpisodeHistoryEntity) entity).id;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).id;
            }
        };
        idBuilder.K = "getId";
        idBuilder.L = new t() {
            @Override
            public void a(Object entity, Object state) {
                ((EpisodeHistoryEntity) entity).idState = (PropertyState) state;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).idState;
            }
        };
        // id is the only property built with q, s and x set to true.
        idBuilder.q = true;
        idBuilder.s = true;
        idBuilder.x = true;
        idBuilder.u = false;
        idBuilder.w = false;
        idBuilder.y = false;
        ID = new g<>(idBuilder);
        b episodeIdBuilder = new b<>("episodeId", String.class);
        episodeIdBuilder.J = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((EpisodeHistoryEntity) entity).episodeId = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).episodeId;
            }
        };
        episodeIdBuilder.K = "getEpisodeId";
        episodeIdBuilder.L = new t() {
            @Override
            public void a(Object entity, Object state) {
                ((EpisodeHistoryEntity) entity).episodeIdState = (PropertyState) state;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).episodeIdState;
            }
        };
        episodeIdBuilder.s = false;
        episodeIdBuilder.x = false;
        episodeIdBuilder.u = false;
        episodeIdBuilder.w = true;
        episodeIdBuilder.y = false;
        episodeIdBuilder.t = true;
        // episodeId is the only property given an extra name, episode_id.
        episodeIdBuilder.a(new String[]{"episode_id"});
        EPISODE_ID = new g<>(episodeIdBuilder);
        b newPlayBuilder = new b<>("newPlay", boolean.class);
        newPlayBuilder.J = new a() {
            @Override
            public void a(Object entity, Object value) {
                EpisodeHistoryEntity historyEntity = (EpisodeHistoryEntity) entity;
                Boolean newPlay = (Boolean) value;
                // A null value leaves the current newPlay untouched instead of overwriting it.
                if (newPlay != null) {
                    historyEntity.newPlay = newPlay;
                }
            }

            @Override
            public void a(Object entity, boolean value) {
                ((EpisodeHistoryEntity) entity).newPlay = value;
            }

            @Override
            public boolean b(Object entity) {
                return ((EpisodeHistoryEntity) entity).newPlay;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).newPlay;
            }
        };
        newPlayBuilder.K = "isNewPlay";
        newPlayBuilder.L = new t() {
            @Override
            public void a(Object entity, Object state) {
                ((EpisodeHistoryEntity) entity).newPlayState = (PropertyState) state;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).newPlayState;
            }
        };
        newPlayBuilder.s = false;
        newPlayBuilder.x = false;
        newPlayBuilder.u = false;
        newPlayBuilder.w = true;
        newPlayBuilder.y = false;
        // Only newPlay sets h, here to the text false.
        newPlayBuilder.h = "false";
        NEW_PLAY = new g<>(newPlayBuilder);
        // The boxed Long lets this field hold null, which get returns as is.
        b totalDurationBuilder = new b<>("episodeTotalDuration", Long.class);
        totalDurationBuilder.J = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((EpisodeHistoryEntity) entity).episodeTotalDuration = (Long) value;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).episodeTotalDuration;
            }
        };
        totalDurationBuilder.K = "getEpisodeTotalDuration";
        totalDurationBuilder.L = new t() {
            @Override
            public void a(Object entity, Object state) {
                ((EpisodeHistoryEntity) entity).episodeTotalDurationState = (PropertyState) state;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).episodeTotalDurationState;
            }
        };
        totalDurationBuilder.s = false;
        totalDurationBuilder.x = false;
        totalDurationBuilder.u = false;
        totalDurationBuilder.w = true;
        totalDurationBuilder.y = false;
        EPISODE_TOTAL_DURATION = new g<>(totalDurationBuilder);
        b currentDurationBuilder = new b<>("episodeCurrentDuration", Long.class);
        currentDurationBuilder.J = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((EpisodeHistoryEntity) entity).episodeCurrentDuration = (Long) value;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).episodeCurrentDuration;
            }
        };
        currentDurationBuilder.K = "getEpisodeCurrentDuration";
        currentDurationBuilder.L = new t() {
            @Override
            public void a(Object entity, Object state) {
                ((EpisodeHistoryEntity) entity).episodeCurrentDurationState = (PropertyState) state;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).episodeCurrentDurationState;
            }
        };
        currentDurationBuilder.s = false;
        currentDurationBuilder.x = false;
        currentDurationBuilder.u = false;
        currentDurationBuilder.w = true;
        currentDurationBuilder.y = false;
        EPISODE_CURRENT_DURATION = new g<>(currentDurationBuilder);
        b playCountBuilder = new b<>("playCount", int.class);
        playCountBuilder.J = new k_2() {
            @Override
            public void a(Object entity, int value) {
                ((EpisodeHistoryEntity) entity).playCount = value;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeHistoryEntity) entity).playCount = (Integer) value;
            }

            @Override
            public int e(Object entity) {
                return ((EpisodeHistoryEntity) entity).playCount;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).playCount;
            }
        };
        playCountBuilder.K = "getPlayCount";
        playCountBuilder.L = new t() {
            @Override
            public void a(Object entity, Object state) {
                ((EpisodeHistoryEntity) entity).playCountState = (PropertyState) state;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).playCountState;
            }
        };
        playCountBuilder.s = false;
        playCountBuilder.x = false;
        playCountBuilder.u = false;
        playCountBuilder.w = false;
        playCountBuilder.y = false;
        PLAY_COUNT = new g<>(playCountBuilder);
        b needSyncBuilder = new b<>("needSync", boolean.class);
        needSyncBuilder.J = new a() {
            @Override
            public void a(Object entity, Object value) {
                ((EpisodeHistoryEntity) entity).needSync = (Boolean) value;
            }

            @Override
            public void a(Object entity, boolean value) {
                ((EpisodeHistoryEntity) entity).needSync = value;
            }

            @Override
            public boolean b(Object entity) {
                return ((EpisodeHistoryEntity) entity).needSync;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).needSync;
            }
        };
        needSyncBuilder.K = "isNeedSync";
        needSyncBuilder.L = new t() {
            @Override
            public void a(Object entity, Object state) {
                ((EpisodeHistoryEntity) entity).needSyncState = (PropertyState) state;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).needSyncState;
            }
        };
        needSyncBuilder.s = false;
        needSyncBuilder.x = false;
        needSyncBuilder.u = false;
        needSyncBuilder.w = false;
        needSyncBuilder.y = false;
        NEED_SYNC = new g<>(needSyncBuilder);
        b updateTimestampBuilder = new b<>("updateTimestamp", Long.class);
        updateTimestampBuilder.J = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((EpisodeHistoryEntity) entity).updateTimestamp = (Long) value;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).updateTimestamp;
            }
        };
        updateTimestampBuilder.K = "getUpdateTimestamp";
        updateTimestampBuilder.L = new t() {
            @Override
            public void a(Object entity, Object state) {
                ((EpisodeHistoryEntity) entity).updateTimestampState = (PropertyState) state;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).updateTimestampState;
            }
        };
        updateTimestampBuilder.s = false;
        updateTimestampBuilder.x = false;
        updateTimestampBuilder.u = false;
        updateTimestampBuilder.w = true;
        updateTimestampBuilder.y = false;
        UPDATE_TIMESTAMP = new g<>(updateTimestampBuilder);
        // The type is built only after all eight properties exist, because it collects them below.
        m typeBuilder = new m<>(EpisodeHistoryEntity.class, "EpisodeHistory");
        typeBuilder.b = EpisodeHistory.class;
        typeBuilder.d_5 = true;
        typeBuilder.g = false;
        typeBuilder.f = false;
        typeBuilder.e = false;
        typeBuilder.h = false;
        // This supplies a blank instance. The static block itself never calls it, so TYPE is
        // already set when a new proxy first reads it.
        typeBuilder.l = new d_2() {
            @Override
            public Object get() {
                return new EpisodeHistoryEntity();
            }
        };
        typeBuilder.m = new o3.b.u.f.b() {
            @Override
            public Object apply(Object entity) {
                return ((EpisodeHistoryEntity) entity).proxy;
            }
        };
        // Every property constant must be added here. A new property needs its own add before TYPE
        // is built.
        typeBuilder.j.add(NEED_SYNC);
        typeBuilder.j.add(EPISODE_ID);
        typeBuilder.j.add(EPISODE_CURRENT_DURATION);
        typeBuilder.j.add(EPISODE_TOTAL_DURATION);
        typeBuilder.j.add(PLAY_COUNT);
        typeBuilder.j.add(ID);
        typeBuilder.j.add(NEW_PLAY);
        typeBuilder.j.add(UPDATE_TIMESTAMP);
        // PARCEL_MAPPER is built from TYPE, so it has to stay after this assignment.
        TYPE = new o3.b.p.i<>(typeBuilder);
        PARCEL_MAPPER = new o3.b.m.b<>(TYPE);
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another EpisodeHistoryEntity with an equal proxy is equal. Other EpisodeHistory
        // implementations always compare false.
        return (obj instanceof EpisodeHistoryEntity) && ((EpisodeHistoryEntity) obj).proxy.equals(this.proxy);
    }

    @Override
    public int hashCode() {
        // This stays consistent with equals by hashing the same proxy.
        return this.proxy.hashCode();
    }

    @Override
    public String toString() {
        return this.proxy.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags is ignored. All fields are written by PARCEL_MAPPER, which createFromParcel reads
        // back.
        PARCEL_MAPPER.a(this, parcel);
    }
}
