package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.Cardinality;
import io.requery.proxy.PropertyState;

import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;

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
 * Episode row for the requery model. Each property has three parts: a plain value field, a
 * PropertyState field and a static key. The key's accessors reach both fields by casting the
 * entity, so renaming a field means changing its accessors in the static block as well. The public
 * getters and setters read and write through entityProxy rather than the fields. Parceling goes
 * through parcelMapper, which is built from the same entity type.
 */
public class EpisodeEntity implements Episode, i, Parcelable {

    /**
     * Each of these keys is assigned exactly once in the static block. The keys declared as j are
     * also registered in model.j there, and a key left out of that list is left out of the built
     * type.
     */
    public static final j<EpisodeEntity, Integer> downloadTaskIdKey;

    public static final j<EpisodeEntity, Integer> downloadStatusKey;

    public static final j<EpisodeEntity, Boolean> downloadCompleteKey;

    public static final j<EpisodeEntity, Integer> playStatusKey;

    public static final j<EpisodeEntity, String> eIdKey;

    public static final j<EpisodeEntity, Long> durationKey;

    public static final j<EpisodeEntity, Long> sizeKey;

    public static final j<EpisodeEntity, Long> totalDurationKey;

    public static final j<EpisodeEntity, Long> currentPositionKey;

    public static final j<EpisodeEntity, Integer> playCountKey;

    public static final j<EpisodeEntity, Boolean> newPlayKey;

    public static final j<EpisodeEntity, Boolean> needSyncKey;

    public static final j<EpisodeEntity, Boolean> dirtyKey;

    public static final j<EpisodeEntity, Long> updateTimestampKey;

    public static final j<EpisodeEntity, Long> downloadTimestampKey;

    public static final j<EpisodeEntity, Integer> networkScopeKey;

    public static final j<EpisodeEntity, Boolean> autoDownloadKey;

    public static final j<EpisodeEntity, Integer> sourceKey;

    public static final j<EpisodeEntity, String> filePathKey;

    public static final j<EpisodeEntity, String> websiteKey;

    public static final j<EpisodeEntity, String> descriptionKey;

    public static final j<EpisodeEntity, String> authorKey;

    public static final j<EpisodeEntity, String> urlKey;

    public static final j<EpisodeEntity, Date> releaseDateKey;

    public static final j<EpisodeEntity, String> titleKey;

    public static final j<EpisodeEntity, String> coverUrlKey;

    public static final j<EpisodeEntity, String> coverPathKey;

    public static final j<EpisodeEntity, String> episodeIdKey;

    public static final j<EpisodeEntity, String> cidKey;


    public static final j<EpisodeEntity, Integer> idKey;

    public static final j<EpisodeEntity, Channel> channelKey;
    /**
     * This is declared as o3.b.p.k_2 rather than j. It shares the column name "channel" with
     * channelKey but is typed Integer, and it is registered in model.k_3 instead of model.j.
     */
    public static final o3.b.p.k_2<Integer> channelIdKey;
    public static final l<EpisodeEntity> entityType;


    public static final Parcelable.Creator<EpisodeEntity> CREATOR;
    public static final o3.b.m.b<EpisodeEntity> parcelMapper;
    /**
     * One state field per property. Only the L accessors in the static block and the proxy touch
     * these. Assigning a value field directly leaves its state field unchanged.
     */
    public PropertyState channelState;
    public PropertyState downloadStatusState;
    public PropertyState playStatusState;
    public PropertyState downloadCompleteState;
    public PropertyState eIdState;
    public PropertyState durationState;
    public PropertyState sizeState;
    public PropertyState totalDurationState;
    public PropertyState currentPositionState;
    public PropertyState playCountState;
    public PropertyState newPlayState;
    public PropertyState needSyncState;
    public PropertyState dirtyState;
    public PropertyState updateTimestampState;
    public PropertyState downloadTimestampState;
    public PropertyState networkScopeState;
    public PropertyState autoDownloadState;
    public PropertyState sourceState;
    public PropertyState filePathState;
    public PropertyState websiteState;
    public PropertyState descriptionState;
    public PropertyState authorState;
    public PropertyState urlState;
    public PropertyState releaseDateState;
    public PropertyState titleState;
    public PropertyState coverUrlState;
    public PropertyState coverPathState;
    public PropertyState episodeIdState;
    public PropertyState cidState;
    public PropertyState idState;
    public PropertyState downloadTaskIdState;
    public Channel channel;
    /**
     * The int and boolean fields can never be null and start at 0 or false. A null handed to their
     * object setters is dropped, not stored.
     */
    public int idValue;
    public int downloadTaskIdValue;
    public int downloadStatusValue;
    public boolean downloadCompleteValue;
    public int playStatusValue;
    public String eIdValue;
    /**
     * These Long fields are boxed, so they can hold null. Their setters store whatever they are
     * given, null included, and the getters hand it back as it is.
     */
    public Long durationValue;
    public Long sizeValue;
    public Long totalDurationValue;
    public Long currentPositionValue;
    public int playCountValue;
    public boolean newPlayValue;
    public boolean needSyncValue;
    public boolean dirtyValue;
    public Long updateTimestampValue;
    public Long downloadTimestampValue;
    public int networkScopeValue;
    public boolean autoDownloadValue;
    public int sourceValue;
    public String filePathValue;
    public String websiteValue;
    public String descriptionValue;
    public String authorValue;
    public String urlValue;
    public Date releaseDateValue;
    public String titleValue;
    public String coverUrlValue;
    public String coverPathValue;
    public String episodeIdValue;
    public String cidValue;
    /**
     * This initializer reads entityType, so it needs the static block to have finished. That holds
     * because instances, including those made by the model.l factory, are only created after class
     * initialization. Being transient, it is left out of Java serialization. Parcels carry state
     * through parcelMapper instead.
     */
    public final transient f<EpisodeEntity> entityProxy = new f(this, entityType);

    // Builds the attribute and type metadata describing this entity.
    static {
        // This builder repeats the same reference setup as channelBuilder: the target class, the
        // ID supplier, the referential actions and the cascade set. Change both together, or the
        // id key and the object key will describe the column differently.
        b channelIdBuilder = new b("channel", Integer.TYPE);
        channelIdBuilder.s = false;
        channelIdBuilder.x = false;
        channelIdBuilder.u = false;
        channelIdBuilder.w = true;
        channelIdBuilder.y = false;
        channelIdBuilder.p = true;
        channelIdBuilder.N = ChannelEntity.class;
        // The supplier reads ChannelEntity.ID only when it is called, not while this static block
        // runs. That keeps this class's initialization from depending on ChannelEntity's static
        // fields already being set.
        channelIdBuilder.M = new d_2() {
            @Override
            public Object get() {
                return ChannelEntity.ID;
            }
        };
        // The chained assignment gives O and k_3 the same ReferentialAction.CASCADE value.
        channelIdBuilder.O = channelIdBuilder.k_3 = ReferentialAction.CASCADE;
        // EnumSet.copyOf on a plain collection throws IllegalArgumentException when the collection
        // is empty. This list must therefore keep at least one element, which is
        // CascadeAction.NONE here.
        channelIdBuilder.c = EnumSet.copyOf(Arrays.asList(new CascadeAction[]{CascadeAction.NONE}));
        // This is built before channelKey but stays out of model.j. It is added to model.k_3 near
        // the end of the block.
        channelIdKey = new g<>(channelIdBuilder);
        b channelBuilder = new b("channel", Channel.class);
        // These accessors carry the Channel object itself. The column value held by channelIdKey
        // is a separate Integer view of the same column.
        channelBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).channel;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).channel = (Channel) value;
            }
        };
        // This string must keep matching the public getter name, getChannel. The same rule applies
        // to every K string below.
        channelBuilder.K = "getChannel";
        channelBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).channelState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).channelState = (PropertyState) value;
            }
        };
        channelBuilder.s = false;
        channelBuilder.x = false;
        channelBuilder.u = false;
        channelBuilder.w = true;
        channelBuilder.y = false;
        channelBuilder.p = true;
        channelBuilder.N = ChannelEntity.class;
        channelBuilder.M = new d_2() {
            @Override
            public Object get() {
                return ChannelEntity.ID;
            }
        };
        channelBuilder.O = channelBuilder.k_3 = ReferentialAction.CASCADE;
        channelBuilder.c = EnumSet.copyOf(Arrays.asList(new CascadeAction[]{CascadeAction.NONE}));
        // Only the channel builder sets a cardinality. MANY_TO_ONE lets many episodes point at one
        // Channel.
        channelBuilder.b = Cardinality.MANY_TO_ONE;
        channelKey = new g<>(channelBuilder);
        // The id attribute is the only one that sets q, s and x to true. Every other attribute
        // leaves s and x false and sets w true, while id sets w false.
        b idBuilder = new b("id", Integer.TYPE);
        idBuilder.J = new k_2() {
            @Override
            public int e(Object entity) {
                return ((EpisodeEntity) entity).idValue;
            }

            @Override
            public void a(Object entity, int value) {
                ((EpisodeEntity) entity).idValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Integer.valueOf(((EpisodeEntity) entity).idValue);
            }

            // This object setter unboxes the value directly. Unlike the other int setters below,
            // it has no null guard.
            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).idValue = (Integer) value;
            }
        };
        idBuilder.K = "getId";
        idBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).idState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).idState = (PropertyState) value;
            }
        };
        idBuilder.q = true;
        idBuilder.s = true;
        idBuilder.x = true;
        idBuilder.u = false;
        idBuilder.w = false;
        idBuilder.y = false;
        idKey = new g<>(idBuilder);
        b downloadTaskIdBuilder = new b("downloadTaskId", Integer.TYPE);
        downloadTaskIdBuilder.J = new k_2() {
            @Override
            public int e(Object entity) {
                return ((EpisodeEntity) entity).downloadTaskIdValue;
            }

            @Override
            public void a(Object entity, int value) {
                ((EpisodeEntity) entity).downloadTaskIdValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Integer.valueOf(((EpisodeEntity) entity).downloadTaskIdValue);
            }

            // A null leaves downloadTaskIdValue as it was instead of throwing on unboxing. The
            // same guard repeats in every int and boolean object setter after this one.
            @Override
            public void a(Object entity, Object value) {
                Integer integer = (Integer) value;
                if (integer != null) {
                    ((EpisodeEntity) entity).downloadTaskIdValue = integer.intValue();
                }
            }
        };
        downloadTaskIdBuilder.K = "getDownloadTaskId";
        downloadTaskIdBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).downloadTaskIdState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).downloadTaskIdState = (PropertyState) value;
            }
        };
        downloadTaskIdBuilder.s = false;
        downloadTaskIdBuilder.x = false;
        downloadTaskIdBuilder.u = false;
        downloadTaskIdBuilder.w = true;
        downloadTaskIdBuilder.y = false;
        // Each numeric attribute here is given the string "0", each boolean one "false", and
        // networkScope alone "1". The strings are kept as text, not typed values, so they must
        // stay valid literals for their column type.
        downloadTaskIdBuilder.h = "0";
        downloadTaskIdKey = new g<>(downloadTaskIdBuilder);
        b downloadStatusBuilder = new b("downloadStatus", Integer.TYPE);
        downloadStatusBuilder.J = new k_2() {
            @Override
            public int e(Object entity) {
                return ((EpisodeEntity) entity).downloadStatusValue;
            }

            @Override
            public void a(Object entity, int value) {
                ((EpisodeEntity) entity).downloadStatusValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Integer.valueOf(((EpisodeEntity) entity).downloadStatusValue);
            }

            @Override
            public void a(Object entity, Object value) {
                Integer integer = (Integer) value;
                if (integer != null) {
                    ((EpisodeEntity) entity).downloadStatusValue = integer.intValue();
                }
            }
        };
        downloadStatusBuilder.K = "getDownloadStatus";
        downloadStatusBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).downloadStatusState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).downloadStatusState = (PropertyState) value;
            }
        };
        downloadStatusBuilder.s = false;
        downloadStatusBuilder.x = false;
        downloadStatusBuilder.u = false;
        downloadStatusBuilder.w = true;
        downloadStatusBuilder.y = false;
        downloadStatusBuilder.h = "0";
        downloadStatusKey = new g<>(downloadStatusBuilder);
        // Boolean.TYPE gives a primitive column backed by a boolean field. The a accessor has a
        // boolean overload next to the Object one, so callers can avoid boxing.
        b downloadCompleteBuilder = new b("downloadComplete", Boolean.TYPE);
        downloadCompleteBuilder.J = new a() {
            @Override
            public boolean b(Object entity) {
                return ((EpisodeEntity) entity).downloadCompleteValue;
            }

            @Override
            public void a(Object entity, boolean value) {
                ((EpisodeEntity) entity).downloadCompleteValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Boolean.valueOf(((EpisodeEntity) entity).downloadCompleteValue);
            }

            @Override
            public void a(Object entity, Object value) {
                Boolean boolean1 = (Boolean) value;
                if (boolean1 != null) {
                    ((EpisodeEntity) entity).downloadCompleteValue = boolean1.booleanValue();
                }
            }
        };
        // Boolean getters are named with "is", not "get", and each K string follows that form.
        downloadCompleteBuilder.K = "isDownloadComplete";
        downloadCompleteBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).downloadCompleteState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).downloadCompleteState = (PropertyState) value;
            }
        };
        downloadCompleteBuilder.s = false;
        downloadCompleteBuilder.x = false;
        downloadCompleteBuilder.u = false;
        downloadCompleteBuilder.w = true;
        downloadCompleteBuilder.y = false;
        downloadCompleteBuilder.h = "0";
        downloadCompleteKey = new g<>(downloadCompleteBuilder);
        b playStatusBuilder = new b("playStatus", Integer.TYPE);
        playStatusBuilder.J = new k_2() {
            @Override
            public int e(Object entity) {
                return ((EpisodeEntity) entity).playStatusValue;
            }

            @Override
            public void a(Object entity, int value) {
                ((EpisodeEntity) entity).playStatusValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Integer.valueOf(((EpisodeEntity) entity).playStatusValue);
            }

            @Override
            public void a(Object entity, Object value) {
                Integer integer = (Integer) value;
                if (integer != null) {
                    ((EpisodeEntity) entity).playStatusValue = integer.intValue();
                }
            }
        };
        playStatusBuilder.K = "getPlayStatus";
        playStatusBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).playStatusState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).playStatusState = (PropertyState) value;
            }
        };
        playStatusBuilder.s = false;
        playStatusBuilder.x = false;
        playStatusBuilder.u = false;
        playStatusBuilder.w = true;
        playStatusBuilder.y = false;
        playStatusBuilder.h = "0";
        playStatusKey = new g<>(playStatusBuilder);
        // The eId attribute is the only one in this class that sets y to true. It also has no h
        // string.
        b eIdBuilder = new b("eId", String.class);
        eIdBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).eIdValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).eIdValue = (String) value;
            }
        };
        eIdBuilder.K = "getEId";
        eIdBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).eIdState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).eIdState = (PropertyState) value;
            }
        };
        eIdBuilder.s = false;
        eIdBuilder.x = false;
        eIdBuilder.u = false;
        eIdBuilder.w = true;
        eIdBuilder.y = true;
        eIdKey = new g<>(eIdBuilder);
        // Long.class, not Long.TYPE, so duration may be null even though it is given "0". The same
        // holds for size, totalDuration, currentPosition, updateTimestamp and downloadTimestamp.
        b durationBuilder = new b("duration", Long.class);
        durationBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).durationValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).durationValue = (Long) value;
            }
        };
        durationBuilder.K = "getDuration";
        durationBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).durationState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).durationState = (PropertyState) value;
            }
        };
        durationBuilder.s = false;
        durationBuilder.x = false;
        durationBuilder.u = false;
        durationBuilder.w = true;
        durationBuilder.y = false;
        durationBuilder.h = "0";
        durationKey = new g<>(durationBuilder);
        b sizeBuilder = new b("size", Long.class);
        sizeBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).sizeValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).sizeValue = (Long) value;
            }
        };
        sizeBuilder.K = "getSize";
        sizeBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).sizeState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).sizeState = (PropertyState) value;
            }
        };
        sizeBuilder.s = false;
        sizeBuilder.x = false;
        sizeBuilder.u = false;
        sizeBuilder.w = true;
        sizeBuilder.y = false;
        sizeBuilder.h = "0";
        sizeKey = new g<>(sizeBuilder);
        b totalDurationBuilder = new b("totalDuration", Long.class);
        totalDurationBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).totalDurationValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).totalDurationValue = (Long) value;
            }
        };
        totalDurationBuilder.K = "getTotalDuration";
        totalDurationBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).totalDurationState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).totalDurationState = (PropertyState) value;
            }
        };
        totalDurationBuilder.s = false;
        totalDurationBuilder.x = false;
        totalDurationBuilder.u = false;
        totalDurationBuilder.w = true;
        totalDurationBuilder.y = false;
        totalDurationBuilder.h = "0";
        totalDurationKey = new g<>(totalDurationBuilder);
        b currentPositionBuilder = new b("currentPosition", Long.class);
        currentPositionBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).currentPositionValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).currentPositionValue = (Long) value;
            }
        };
        currentPositionBuilder.K = "getCurrentPosition";
        currentPositionBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).currentPositionState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).currentPositionState = (PropertyState) value;
            }
        };
        currentPositionBuilder.s = false;
        currentPositionBuilder.x = false;
        currentPositionBuilder.u = false;
        currentPositionBuilder.w = true;
        currentPositionBuilder.y = false;
        currentPositionBuilder.h = "0";
        currentPositionKey = new g<>(currentPositionBuilder);
        b playCountBuilder = new b("playCount", Integer.TYPE);
        playCountBuilder.J = new k_2() {
            @Override
            public int e(Object entity) {
                return ((EpisodeEntity) entity).playCountValue;
            }

            @Override
            public void a(Object entity, int value) {
                ((EpisodeEntity) entity).playCountValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Integer.valueOf(((EpisodeEntity) entity).playCountValue);
            }

            @Override
            public void a(Object entity, Object value) {
                Integer integer = (Integer) value;
                if (integer != null) {
                    ((EpisodeEntity) entity).playCountValue = integer.intValue();
                }
            }
        };
        playCountBuilder.K = "getPlayCount";
        playCountBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).playCountState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).playCountState = (PropertyState) value;
            }
        };
        playCountBuilder.s = false;
        playCountBuilder.x = false;
        playCountBuilder.u = false;
        playCountBuilder.w = true;
        playCountBuilder.y = false;
        playCountBuilder.h = "0";
        playCountKey = new g<>(playCountBuilder);
        b newPlayBuilder = new b("newPlay", Boolean.TYPE);
        newPlayBuilder.J = new a() {
            @Override
            public boolean b(Object entity) {
                return ((EpisodeEntity) entity).newPlayValue;
            }

            @Override
            public void a(Object entity, boolean value) {
                ((EpisodeEntity) entity).newPlayValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Boolean.valueOf(((EpisodeEntity) entity).newPlayValue);
            }

            @Override
            public void a(Object entity, Object value) {
                Boolean boolean1 = (Boolean) value;
                if (boolean1 != null) {
                    ((EpisodeEntity) entity).newPlayValue = boolean1.booleanValue();
                }
            }
        };
        newPlayBuilder.K = "isNewPlay";
        newPlayBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).newPlayState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).newPlayState = (PropertyState) value;
            }
        };
        newPlayBuilder.s = false;
        newPlayBuilder.x = false;
        newPlayBuilder.u = false;
        newPlayBuilder.w = true;
        newPlayBuilder.y = false;
        newPlayBuilder.h = "false";
        newPlayKey = new g<>(newPlayBuilder);
        b needSyncBuilder = new b("needSync", Boolean.TYPE);
        needSyncBuilder.J = new a() {
            @Override
            public boolean b(Object entity) {
                return ((EpisodeEntity) entity).needSyncValue;
            }

            @Override
            public void a(Object entity, boolean value) {
                ((EpisodeEntity) entity).needSyncValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Boolean.valueOf(((EpisodeEntity) entity).needSyncValue);
            }

            @Override
            public void a(Object entity, Object value) {
                Boolean boolean1 = (Boolean) value;
                if (boolean1 != null) {
                    ((EpisodeEntity) entity).needSyncValue = boolean1.booleanValue();
                }
            }
        };
        needSyncBuilder.K = "isNeedSync";
        needSyncBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).needSyncState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).needSyncState = (PropertyState) value;
            }
        };
        needSyncBuilder.s = false;
        needSyncBuilder.x = false;
        needSyncBuilder.u = false;
        needSyncBuilder.w = true;
        needSyncBuilder.y = false;
        needSyncBuilder.h = "false";
        needSyncKey = new g<>(needSyncBuilder);
        b dirtyBuilder = new b("dirty", Boolean.TYPE);
        dirtyBuilder.J = new a() {
            @Override
            public boolean b(Object entity) {
                return ((EpisodeEntity) entity).dirtyValue;
            }

            @Override
            public void a(Object entity, boolean value) {
                ((EpisodeEntity) entity).dirtyValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Boolean.valueOf(((EpisodeEntity) entity).dirtyValue);
            }

            @Override
            public void a(Object entity, Object value) {
                Boolean boolean1 = (Boolean) value;
                if (boolean1 != null) {
                    ((EpisodeEntity) entity).dirtyValue = boolean1.booleanValue();
                }
            }
        };
        dirtyBuilder.K = "isDirty";
        dirtyBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).dirtyState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).dirtyState = (PropertyState) value;
            }
        };
        dirtyBuilder.s = false;
        dirtyBuilder.x = false;
        dirtyBuilder.u = false;
        dirtyBuilder.w = true;
        dirtyBuilder.y = false;
        dirtyBuilder.h = "false";
        dirtyKey = new g<>(dirtyBuilder);
        b updateTimestampBuilder = new b("updateTimestamp", Long.class);
        updateTimestampBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).updateTimestampValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).updateTimestampValue = (Long) value;
            }
        };
        updateTimestampBuilder.K = "getUpdateTimestamp";
        updateTimestampBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).updateTimestampState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).updateTimestampState = (PropertyState) value;
            }
        };
        updateTimestampBuilder.s = false;
        updateTimestampBuilder.x = false;
        updateTimestampBuilder.u = false;
        updateTimestampBuilder.w = true;
        updateTimestampBuilder.y = false;
        updateTimestampBuilder.h = "0";
        updateTimestampKey = new g<>(updateTimestampBuilder);
        b downloadTimestampBuilder = new b("downloadTimestamp", Long.class);
        downloadTimestampBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).downloadTimestampValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).downloadTimestampValue = (Long) value;
            }
        };
        downloadTimestampBuilder.K = "getDownloadTimestamp";
        downloadTimestampBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).downloadTimestampState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).downloadTimestampState = (PropertyState) value;
            }
        };
        downloadTimestampBuilder.s = false;
        downloadTimestampBuilder.x = false;
        downloadTimestampBuilder.u = false;
        downloadTimestampBuilder.w = true;
        downloadTimestampBuilder.y = false;
        downloadTimestampBuilder.h = "0";
        downloadTimestampKey = new g<>(downloadTimestampBuilder);
        b networkScopeBuilder = new b("networkScope", Integer.TYPE);
        networkScopeBuilder.J = new k_2() {
            @Override
            public int e(Object entity) {
                return ((EpisodeEntity) entity).networkScopeValue;
            }

            @Override
            public void a(Object entity, int value) {
                ((EpisodeEntity) entity).networkScopeValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Integer.valueOf(((EpisodeEntity) entity).networkScopeValue);
            }

            @Override
            public void a(Object entity, Object value) {
                Integer integer = (Integer) value;
                if (integer != null) {
                    ((EpisodeEntity) entity).networkScopeValue = integer.intValue();
                }
            }
        };
        networkScopeBuilder.K = "getNetworkScope";
        networkScopeBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).networkScopeState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).networkScopeState = (PropertyState) value;
            }
        };
        networkScopeBuilder.s = false;
        networkScopeBuilder.x = false;
        networkScopeBuilder.u = false;
        networkScopeBuilder.w = true;
        networkScopeBuilder.y = false;
        // Unlike every other numeric attribute, networkScope is given "1", not "0".
        networkScopeBuilder.h = "1";
        networkScopeKey = new g<>(networkScopeBuilder);
        b autoDownloadBuilder = new b("autoDownload", Boolean.TYPE);
        autoDownloadBuilder.J = new a() {
            @Override
            public boolean b(Object entity) {
                return ((EpisodeEntity) entity).autoDownloadValue;
            }

            @Override
            public void a(Object entity, boolean value) {
                ((EpisodeEntity) entity).autoDownloadValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Boolean.valueOf(((EpisodeEntity) entity).autoDownloadValue);
            }

            @Override
            public void a(Object entity, Object value) {
                Boolean boolean1 = (Boolean) value;
                if (boolean1 != null) {
                    ((EpisodeEntity) entity).autoDownloadValue = boolean1.booleanValue();
                }
            }
        };
        autoDownloadBuilder.K = "isAutoDownload";
        autoDownloadBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).autoDownloadState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).autoDownloadState = (PropertyState) value;
            }
        };
        autoDownloadBuilder.s = false;
        autoDownloadBuilder.x = false;
        autoDownloadBuilder.u = false;
        autoDownloadBuilder.w = true;
        autoDownloadBuilder.y = false;
        autoDownloadBuilder.h = "false";
        autoDownloadKey = new g<>(autoDownloadBuilder);
        b sourceBuilder = new b("source", Integer.TYPE);
        sourceBuilder.J = new k_2() {
            @Override
            public int e(Object entity) {
                return ((EpisodeEntity) entity).sourceValue;
            }

            @Override
            public void a(Object entity, int value) {
                ((EpisodeEntity) entity).sourceValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Integer.valueOf(((EpisodeEntity) entity).sourceValue);
            }

            @Override
            public void a(Object entity, Object value) {
                Integer integer = (Integer) value;
                if (integer != null) {
                    ((EpisodeEntity) entity).sourceValue = integer.intValue();
                }
            }
        };
        sourceBuilder.K = "getSource";
        sourceBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).sourceState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).sourceState = (PropertyState) value;
            }
        };
        sourceBuilder.s = false;
        sourceBuilder.x = false;
        sourceBuilder.u = false;
        sourceBuilder.w = true;
        sourceBuilder.y = false;
        sourceBuilder.h = "0";
        sourceKey = new g<>(sourceBuilder);
        // The String and Date attributes from here on get no h string, and their setters store
        // null as given.
        b filePathBuilder = new b("filePath", String.class);
        filePathBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).filePathValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).filePathValue = (String) value;
            }
        };
        filePathBuilder.K = "getFilePath";
        filePathBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).filePathState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).filePathState = (PropertyState) value;
            }
        };
        filePathBuilder.s = false;
        filePathBuilder.x = false;
        filePathBuilder.u = false;
        filePathBuilder.w = true;
        filePathBuilder.y = false;
        filePathKey = new g<>(filePathBuilder);
        b websiteBuilder = new b("website", String.class);
        websiteBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).websiteValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).websiteValue = (String) value;
            }
        };
        websiteBuilder.K = "getWebsite";
        websiteBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).websiteState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).websiteState = (PropertyState) value;
            }
        };
        websiteBuilder.s = false;
        websiteBuilder.x = false;
        websiteBuilder.u = false;
        websiteBuilder.w = true;
        websiteBuilder.y = false;
        websiteKey = new g<>(websiteBuilder);
        b descriptionBuilder = new b("description", String.class);
        descriptionBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).descriptionValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).descriptionValue = (String) value;
            }
        };
        descriptionBuilder.K = "getDescription";
        descriptionBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).descriptionState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).descriptionState = (PropertyState) value;
            }
        };
        descriptionBuilder.s = false;
        descriptionBuilder.x = false;
        descriptionBuilder.u = false;
        descriptionBuilder.w = true;
        descriptionBuilder.y = false;
        descriptionKey = new g<>(descriptionBuilder);
        b authorBuilder = new b("author", String.class);
        authorBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).authorValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).authorValue = (String) value;
            }
        };
        authorBuilder.K = "getAuthor";
        authorBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).authorState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).authorState = (PropertyState) value;
            }
        };
        authorBuilder.s = false;
        authorBuilder.x = false;
        authorBuilder.u = false;
        authorBuilder.w = true;
        authorBuilder.y = false;
        authorKey = new g<>(authorBuilder);
        b urlBuilder = new b("url", String.class);
        urlBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).urlValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).urlValue = (String) value;
            }
        };
        urlBuilder.K = "getUrl";
        urlBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).urlState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).urlState = (PropertyState) value;
            }
        };
        urlBuilder.s = false;
        urlBuilder.x = false;
        urlBuilder.u = false;
        urlBuilder.w = true;
        urlBuilder.y = false;
        urlKey = new g<>(urlBuilder);
        b releaseDateBuilder = new b("releaseDate", Date.class);
        releaseDateBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).releaseDateValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).releaseDateValue = (Date) value;
            }
        };
        releaseDateBuilder.K = "getReleaseDate";
        releaseDateBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).releaseDateState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).releaseDateState = (PropertyState) value;
            }
        };
        releaseDateBuilder.s = false;
        releaseDateBuilder.x = false;
        releaseDateBuilder.u = false;
        releaseDateBuilder.w = true;
        releaseDateBuilder.y = false;
        releaseDateKey = new g<>(releaseDateBuilder);
        b titleBuilder = new b("title", String.class);
        titleBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).titleValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).titleValue = (String) value;
            }
        };
        titleBuilder.K = "getTitle";
        titleBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).titleState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).titleState = (PropertyState) value;
            }
        };
        titleBuilder.s = false;
        titleBuilder.x = false;
        titleBuilder.u = false;
        titleBuilder.w = true;
        titleBuilder.y = false;
        titleKey = new g<>(titleBuilder);
        b coverUrlBuilder = new b("coverUrl", String.class);
        coverUrlBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).coverUrlValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).coverUrlValue = (String) value;
            }
        };
        coverUrlBuilder.K = "getCoverUrl";
        coverUrlBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).coverUrlState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).coverUrlState = (PropertyState) value;
            }
        };
        coverUrlBuilder.s = false;
        coverUrlBuilder.x = false;
        coverUrlBuilder.u = false;
        coverUrlBuilder.w = true;
        coverUrlBuilder.y = false;
        coverUrlKey = new g<>(coverUrlBuilder);
        b coverPathBuilder = new b("coverPath", String.class);
        coverPathBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).coverPathValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).coverPathValue = (String) value;
            }
        };
        coverPathBuilder.K = "getCoverPath";
        coverPathBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).coverPathState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).coverPathState = (PropertyState) value;
            }
        };
        coverPathBuilder.s = false;
        coverPathBuilder.x = false;
        coverPathBuilder.u = false;
        coverPathBuilder.w = true;
        coverPathBuilder.y = false;
        coverPathKey = new g<>(coverPathBuilder);
        b episodeIdBuilder = new b("episodeId", String.class);
        episodeIdBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).episodeIdValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).episodeIdValue = (String) value;
            }
        };
        episodeIdBuilder.K = "getEpisodeId";
        episodeIdBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).episodeIdState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).episodeIdState = (PropertyState) value;
            }
        };
        episodeIdBuilder.s = false;
        episodeIdBuilder.x = false;
        episodeIdBuilder.u = false;
        episodeIdBuilder.w = true;
        episodeIdBuilder.y = false;
        episodeIdKey = new g<>(episodeIdBuilder);
        b cidBuilder = new b("cid", String.class);
        cidBuilder.J = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).cidValue;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).cidValue = (String) value;
            }
        };
        cidBuilder.K = "getCid";
        cidBuilder.L = new t() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).cidState;
            }

            @Override
            public void a(Object entity, Object value) {
                ((EpisodeEntity) entity).cidState = (PropertyState) value;
            }
        };
        cidBuilder.s = false;
        cidBuilder.x = false;
        cidBuilder.u = false;
        cidBuilder.w = true;
        cidBuilder.y = false;
        cidKey = new g<>(cidBuilder);
        // The model is named "Episode" rather than after this class. model.b points it at the
        // Episode interface.
        m model = new m(EpisodeEntity.class, "Episode");
        model.b = Episode.class;
        model.d_5 = true;
        model.g = false;
        model.f = false;
        model.e = false;
        model.h = false;
        // This factory is what the model uses to create blank entities. Each call runs the
        // entityProxy initializer, which reads entityType, so it only works once the static block
        // has finished.
        model.l = new d_2() {
            @Override
            public Object get() {
                return new EpisodeEntity();
            }
        };
        // Maps any entity of this type to its own proxy. The cast means it must only ever be
        // handed EpisodeEntity instances.
        model.m = new o3.b.u.f.b() {
            @Override
            public Object apply(Object entity) {
                return ((EpisodeEntity) entity).entityProxy;
            }
        };
        // All 31 j keys are registered here. The order differs from the declaration order above. A
        // new property needs its key added both here and in the declarations.
        model.j.add(downloadTaskIdKey);
        model.j.add(autoDownloadKey);
        model.j.add(episodeIdKey);
        model.j.add(playCountKey);
        model.j.add(authorKey);
        model.j.add(coverUrlKey);
        model.j.add(networkScopeKey);
        model.j.add(urlKey);
        model.j.add(dirtyKey);
        model.j.add(descriptionKey);
        model.j.add(coverPathKey);
        model.j.add(idKey);
        model.j.add(currentPositionKey);
        model.j.add(cidKey);
        model.j.add(needSyncKey);
        model.j.add(totalDurationKey);
        model.j.add(playStatusKey);
        model.j.add(downloadTimestampKey);
        model.j.add(sizeKey);
        model.j.add(newPlayKey);
        model.j.add(filePathKey);
        model.j.add(downloadCompleteKey);
        model.j.add(releaseDateKey);
        model.j.add(channelKey);
        model.j.add(eIdKey);
        model.j.add(sourceKey);
        model.j.add(downloadStatusKey);
        model.j.add(titleKey);
        model.j.add(durationKey);
        model.j.add(updateTimestampKey);
        model.j.add(websiteKey);
        // channelIdKey is the only entry in k_3.
        model.k_3.add(channelIdKey);
        // This must run after every add above, because the type is built from the model as it
        // stands now. parcelMapper and each new instance's entityProxy depend on this value.
        entityType = new o3.b.p.i<>(model);
        // CREATOR is assigned before parcelMapper, but its methods only read parcelMapper when
        // called. By then the static block has finished and the field is set.
        CREATOR = new Creator<EpisodeEntity>() {
            @Override
            public EpisodeEntity createFromParcel(Parcel in) {
                // Reading uses the same mapper that writeToParcel writes with, so the two sides
                // stay in step as long as both use parcelMapper.
                return (EpisodeEntity) EpisodeEntity.parcelMapper.a(in);
            }

            @Override
            public EpisodeEntity[] newArray(int size) {
                // Per the Parcelable contract, the array comes back with every element null.
                return new EpisodeEntity[size];
            }
        };
        // Must follow entityType, which it is built from.
        parcelMapper = new o3.b.m.b<>(entityType);
    }

    /**
     * Reads through the proxy rather than the channel field, so it sees the value the proxy
     * tracks.
     */
    public Channel getChannel() {
        return (Channel) entityProxy.b(channelKey);
    }

    public void setDownloadStatus(int downloadStatus) {
        // Every setter writes through the proxy with PropertyState.MODIFIED. Assigning the public
        // value field directly leaves the matching state field as it was.
        entityProxy.a(downloadStatusKey, downloadStatus, PropertyState.MODIFIED);
    }

    public void setChannel(Channel channel) {
        // The channel is set as an object through channelKey. channelIdKey is not touched here.
        entityProxy.a(channelKey, channel, PropertyState.MODIFIED);
    }

    public void setDownloadTimestamp(Long downloadTimestamp) {
        // Accepts null because downloadTimestamp is boxed. The int and boolean setters cannot
        // receive null.
        entityProxy.a(downloadTimestampKey, downloadTimestamp, PropertyState.MODIFIED);
    }

    public void setCid(String cid) {
        entityProxy.a(cidKey, cid, PropertyState.MODIFIED);
    }

    public void setAutoDownload(boolean autoDownload) {
        entityProxy.a(autoDownloadKey, autoDownload, PropertyState.MODIFIED);
    }

    public String getCoverUrl() {
        return (String) entityProxy.b(coverUrlKey);
    }

    public void setDownloadTaskId(int downloadTaskId) {
        entityProxy.a(downloadTaskIdKey, downloadTaskId, PropertyState.MODIFIED);
    }

    public void setFilePath(String filePath) {
        entityProxy.a(filePathKey, filePath, PropertyState.MODIFIED);
    }

    public int getDownloadStatus() {
        // The cast unboxes into an int, so this needs the proxy to hand back a non-null Integer.
        // The other int getters and isAutoDownload rely on the same condition.
        return (Integer) entityProxy.b(downloadStatusKey);
    }

    public void setNetworkScope(int networkScope) {
        entityProxy.a(networkScopeKey, networkScope, PropertyState.MODIFIED);
    }

    public void setUrl(String url) {
        entityProxy.a(urlKey, url, PropertyState.MODIFIED);
    }

    public int getDownloadTaskId() {
        return (Integer) entityProxy.b(downloadTaskIdKey);
    }

    public void setSource(int source) {
        entityProxy.a(sourceKey, source, PropertyState.MODIFIED);
    }

    /**
     * May return null, since the Long attributes are boxed and their setters store null as given.
     */
    public Long getDownloadTimestamp() {
        return (Long) entityProxy.b(downloadTimestampKey);
    }

    /**
     * This is the attribute configured with y = true, and it has no h string.
     */
    public String getEId() {
        return (String) entityProxy.b(eIdKey);
    }

    public String getFilePath() {
        return (String) entityProxy.b(filePathKey);
    }

    public String getCid() {
        return (String) entityProxy.b(cidKey);
    }

    public String getTitle() {
        return (String) entityProxy.b(titleKey);
    }

    public int getNetworkScope() {
        // Expect 1 here rather than 0 when nothing else has been set, given networkScope's "1".
        return (Integer) entityProxy.b(networkScopeKey);
    }

    public Date getReleaseDate() {
        return (Date) entityProxy.b(releaseDateKey);
    }

    /**
     * Unboxes a Boolean, with the same non-null condition as the int getters.
     */
    public boolean isAutoDownload() {
        return (Boolean) entityProxy.b(autoDownloadKey);
    }

    public Long getSize() {
        return (Long) entityProxy.b(sizeKey);
    }

    public int getSource() {
        return (Integer) entityProxy.b(sourceKey);
    }

    public Long getUpdateTimestamp() {
        return (Long) entityProxy.b(updateTimestampKey);
    }

    public String getUrl() {
        return (String) entityProxy.b(urlKey);
    }

    public String getCoverPath() {
        return (String) entityProxy.b(coverPathKey);
    }

    @Override
    public int describeContents() {
        // Returns 0, so the CONTENTS_FILE_DESCRIPTOR flag is not set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The flags argument is not passed on. Everything written is decided by parcelMapper.
        parcelMapper.a(this, out);
    }

    @Override
    public boolean equals(Object other) {
        // Equality is decided by the two proxies. Other Episode implementations are never equal to
        // an EpisodeEntity, even with the same values.
        return other instanceof EpisodeEntity && ((EpisodeEntity) other).entityProxy.equals(entityProxy);
    }

    @Override
    public int hashCode() {
        // This uses the same proxy as equals, so equal entities give equal hash codes. Keep both
        // on the proxy if either one changes.
        return entityProxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes from the proxy, not from the value fields.
        return entityProxy.toString();
    }
}
