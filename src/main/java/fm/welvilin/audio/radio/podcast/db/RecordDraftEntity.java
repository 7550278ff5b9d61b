package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.proxy.PropertyState;

import java.util.Date;

import o3.b.i;
import o3.b.p.b;
import o3.b.p.g;
import o3.b.p.j;
import o3.b.p.m;
import o3.b.q.f;
import o3.b.q.k_2;
import o3.b.q.l;
import o3.b.q.t;
import o3.b.u.f.d_2;

/**
 * Persisted, parcelable draft entity. Its ten column descriptors are built once in the static
 * block, and the getters and setters go through entityProxy rather than the public fields.
 */
public class RecordDraftEntity implements RecordDraft, i, Parcelable {
    public static final j<RecordDraftEntity, String> audioPathColumn;
    public static final j<RecordDraftEntity, String> channelIdColumn;
    public static final j<RecordDraftEntity, String> descriptionColumn;
    public static final j<RecordDraftEntity, Long> durationColumn;
    public static final j<RecordDraftEntity, String> episodeIdColumn;
    public static final j<RecordDraftEntity, Integer> idColumn;
    public static final j<RecordDraftEntity, String> imagePathColumn;
    public static final j<RecordDraftEntity, Date> releaseDateColumn;
    public static final o3.b.p.l<RecordDraftEntity> entityType;
    public static final Creator<RecordDraftEntity> CREATOR;
    public static final j<RecordDraftEntity, Long> sizeColumn;
    public static final j<RecordDraftEntity, String> titleColumn;
    public static final o3.b.m.b<RecordDraftEntity> parcelSerializer;
    public String audioPath;
    public PropertyState audioPathState;
    public String channelId;
    public PropertyState channelIdState;
    public String description;
    public PropertyState descriptionState;
    public long duration;
    public PropertyState durationState;
    public String episodeId;
    public PropertyState episodeIdState;
    /**
     * Captures entityType when each instance is built, so no instance may be created before the
     * static block assigns it. transient keeps the proxy out of Java serialization; parcels use
     * parcelSerializer instead.
     */
    public final transient f<RecordDraftEntity> entityProxy = new f(this, entityType);
    public String imagePath;
    public PropertyState imagePathState;
    public Date releaseDate;
    public PropertyState releaseDateState;
    public long size;
    public PropertyState sizeState;
    public String title;
    public PropertyState titleState;
    public int id;
    public PropertyState idState;

    /**
     * 0 declares that the parceled form holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    static {
        // The class given here must match the casts in both accessors. id is the only int column,
        // so it gets an int-typed accessor.
        b idBuilder = new b<>("id", int.class);
        // The int-typed a and e read and write the field without boxing. a(Object, Object) unboxes
        // an Integer, so null throws NullPointerException.
        idBuilder.J = new k_2() {
            @Override
            public void a(Object entity, int value) {
                ((RecordDraftEntity) entity).id = value;
            }

            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).id = (Integer) value;
            }

            @Override
            public int e(Object entity) {
                return ((RecordDraftEntity) entity).id;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).id;
            }
        };
        idBuilder.K = "getId";
        idBuilder.L = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).idState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).idState;
            }
        };
        // id is the only column of this entity that sets q, and the only one with s and x set to
        // true.
        idBuilder.q = true;
        idBuilder.s = true;
        idBuilder.x = true;
        idBuilder.u = false;
        idBuilder.w = false;
        idBuilder.y = false;
        idColumn = new g<>(idBuilder);
        // Every String and Date column here sets w to true. size, duration and id set it to false.
        b channelIdBuilder = new b<>("channelId", String.class);
        channelIdBuilder.J = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).channelId = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).channelId;
            }
        };
        channelIdBuilder.K = "getChannelId";
        channelIdBuilder.L = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).channelIdState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).channelIdState;
            }
        };
        channelIdBuilder.s = false;
        channelIdBuilder.x = false;
        channelIdBuilder.u = false;
        channelIdBuilder.w = true;
        channelIdBuilder.y = false;
        channelIdColumn = new g<>(channelIdBuilder);
        b episodeIdBuilder = new b<>("episodeId", String.class);
        episodeIdBuilder.J = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).episodeId = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).episodeId;
            }
        };
        episodeIdBuilder.K = "getEpisodeId";
        episodeIdBuilder.L = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).episodeIdState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).episodeIdState;
            }
        };
        episodeIdBuilder.s = false;
        episodeIdBuilder.x = false;
        episodeIdBuilder.u = false;
        episodeIdBuilder.w = true;
        episodeIdBuilder.y = false;
        episodeIdColumn = new g<>(episodeIdBuilder);
        b titleBuilder = new b<>("title", String.class);
        titleBuilder.J = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).title = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).title;
            }
        };
        titleBuilder.K = "getTitle";
        titleBuilder.L = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).titleState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).titleState;
            }
        };
        titleBuilder.s = false;
        titleBuilder.x = false;
        titleBuilder.u = false;
        titleBuilder.w = true;
        titleBuilder.y = false;
        titleColumn = new g<>(titleBuilder);
        b descriptionBuilder = new b<>("description", String.class);
        descriptionBuilder.J = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).description = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).description;
            }
        };
        descriptionBuilder.K = "getDescription";
        descriptionBuilder.L = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).descriptionState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).descriptionState;
            }
        };
        descriptionBuilder.s = false;
        descriptionBuilder.x = false;
        descriptionBuilder.u = false;
        descriptionBuilder.w = true;
        descriptionBuilder.y = false;
        descriptionColumn = new g<>(descriptionBuilder);
        b audioPathBuilder = new b<>("audioPath", String.class);
        audioPathBuilder.J = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).audioPath = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).audioPath;
            }
        };
        audioPathBuilder.K = "getAudioPath";
        audioPathBuilder.L = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).audioPathState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).audioPathState;
            }
        };
        audioPathBuilder.s = false;
        audioPathBuilder.x = false;
        audioPathBuilder.u = false;
        audioPathBuilder.w = true;
        audioPathBuilder.y = false;
        audioPathColumn = new g<>(audioPathBuilder);
        b imagePathBuilder = new b<>("imagePath", String.class);
        imagePathBuilder.J = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).imagePath = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).imagePath;
            }
        };
        imagePathBuilder.K = "getImagePath";
        imagePathBuilder.L = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).imagePathState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).imagePathState;
            }
        };
        imagePathBuilder.s = false;
        imagePathBuilder.x = false;
        imagePathBuilder.u = false;
        imagePathBuilder.w = true;
        imagePathBuilder.y = false;
        imagePathColumn = new g<>(imagePathBuilder);
        b sizeBuilder = new b<>("size", long.class);
        // The long-typed a and c avoid boxing. The boxed setter unboxes a Long, so a null value
        // throws NullPointerException.
        sizeBuilder.J = new l() {
            @Override
            public void a(Object entity, long value) {
                ((RecordDraftEntity) entity).size = value;
            }

            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).size = (Long) value;
            }

            @Override
            public long c(Object entity) {
                return ((RecordDraftEntity) entity).size;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).size;
            }
        };
        sizeBuilder.K = "getSize";
        sizeBuilder.L = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).sizeState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).sizeState;
            }
        };
        sizeBuilder.s = false;
        sizeBuilder.x = false;
        sizeBuilder.u = false;
        sizeBuilder.w = false;
        sizeBuilder.y = false;
        sizeColumn = new g<>(sizeBuilder);
        b durationBuilder = new b<>("duration", long.class);
        // Same shape as the size accessor, including the NullPointerException on a null boxed
        // value.
        durationBuilder.J = new l() {
            @Override
            public void a(Object entity, long value) {
                ((RecordDraftEntity) entity).duration = value;
            }

            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).duration = (Long) value;
            }

            @Override
            public long c(Object entity) {
                return ((RecordDraftEntity) entity).duration;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).duration;
            }
        };
        durationBuilder.K = "getDuration";
        durationBuilder.L = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).durationState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).durationState;
            }
        };
        durationBuilder.s = false;
        durationBuilder.x = false;
        durationBuilder.u = false;
        durationBuilder.w = false;
        durationBuilder.y = false;
        durationColumn = new g<>(durationBuilder);
        // The accessor stores the Date reference it receives as is, without making a copy.
        b releaseDateBuilder = new b<>("releaseDate", Date.class);
        releaseDateBuilder.J = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).releaseDate = (Date) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).releaseDate;
            }
        };
        releaseDateBuilder.K = "getReleaseDate";
        releaseDateBuilder.L = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RecordDraftEntity) entity).releaseDateState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).releaseDateState;
            }
        };
        releaseDateBuilder.s = false;
        releaseDateBuilder.x = false;
        releaseDateBuilder.u = false;
        releaseDateBuilder.w = true;
        releaseDateBuilder.y = false;
        releaseDateColumn = new g<>(releaseDateBuilder);
        // Registered under the interface name, with b set to the interface, while the first
        // argument is the concrete class.
        m typeBuilder = new m<>(RecordDraftEntity.class, "RecordDraft");
        typeBuilder.b = RecordDraft.class;
        typeBuilder.d_5 = true;
        typeBuilder.g = false;
        typeBuilder.f = false;
        typeBuilder.e = false;
        typeBuilder.h = false;
        // Builds drafts through the implicit no-argument constructor. Declaring any constructor
        // with parameters would remove it and break this factory.
        typeBuilder.l = new d_2() {
            @Override
            public Object get() {
                return new RecordDraftEntity();
            }
        };
        // Maps a draft to its own proxy, the same object equals and hashCode use.
        typeBuilder.m = new o3.b.u.f.b() {
            @Override
            public Object apply(Object entity) {
                return ((RecordDraftEntity) entity).entityProxy;
            }
        };
        // All ten columns are added. The order here differs from the order they were built in
        // above.
        typeBuilder.j.add(imagePathColumn);
        typeBuilder.j.add(channelIdColumn);
        typeBuilder.j.add(releaseDateColumn);
        typeBuilder.j.add(descriptionColumn);
        typeBuilder.j.add(sizeColumn);
        typeBuilder.j.add(episodeIdColumn);
        typeBuilder.j.add(titleColumn);
        typeBuilder.j.add(audioPathColumn);
        typeBuilder.j.add(idColumn);
        typeBuilder.j.add(durationColumn);
        entityType = new o3.b.p.i<>(typeBuilder);
        // createFromParcel reads parcelSerializer, which is assigned only after CREATOR. This
        // works only because nothing calls it before the static block has finished.
        CREATOR = new Creator<RecordDraftEntity>() {
            public RecordDraftEntity createFromParcel(Parcel in) {
                return (RecordDraftEntity) RecordDraftEntity.parcelSerializer.a(in);
            }

            // Returns an array of nulls for the caller to fill.
            public RecordDraftEntity[] newArray(int size) {
                return new RecordDraftEntity[size];
            }
        };
        // Must follow the entityType assignment, because it is built from entityType.
        parcelSerializer = new o3.b.m.b<>(entityType);
    }

    /**
     * Reads through the proxy, not the audioPath field.
     */
    public String getAudioPath() {
        return (String) this.entityProxy.b(audioPathColumn);
    }

    /**
     * Setters pass PropertyState.MODIFIED through the proxy. Assigning the public field directly
     * leaves durationState unchanged.
     */
    public void setDuration(long value) {
        this.entityProxy.a(durationColumn, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public void setAudioPath(String value) {
        this.entityProxy.a(audioPathColumn, value, PropertyState.MODIFIED);
    }

    public void setReleaseDate(Date value) {
        this.entityProxy.a(releaseDateColumn, value, PropertyState.MODIFIED);
    }

    public String getChannelId() {
        return (String) this.entityProxy.b(channelIdColumn);
    }

    public void setSize(long value) {
        this.entityProxy.a(sizeColumn, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public void setChannelId(String value) {
        this.entityProxy.a(channelIdColumn, value, PropertyState.MODIFIED);
    }

    /**
     * Unboxes the proxy's Long, so a null stored value throws NullPointerException.
     */
    public long getDuration() {
        return ((Long) this.entityProxy.b(durationColumn)).longValue();
    }

    public void setDescription(String value) {
        this.entityProxy.a(descriptionColumn, value, PropertyState.MODIFIED);
    }

    public String getEpisodeId() {
        return (String) this.entityProxy.b(episodeIdColumn);
    }

    public void setEpisodeId(String value) {
        this.entityProxy.a(episodeIdColumn, value, PropertyState.MODIFIED);
    }

    public String getImagePath() {
        return (String) this.entityProxy.b(imagePathColumn);
    }

    public void setImagePath(String value) {
        this.entityProxy.a(imagePathColumn, value, PropertyState.MODIFIED);
    }

    /**
     * Equal only when both proxies are equal. null and other types give false.
     */
    public boolean equals(Object obj) {
        if ((obj instanceof RecordDraftEntity) && ((RecordDraftEntity) obj).entityProxy.equals(this.entityProxy)) {
            return true;
        }
        return false;
    }

    public Date getReleaseDate() {
        return (Date) this.entityProxy.b(releaseDateColumn);
    }

    public void setTitle(String value) {
        this.entityProxy.a(titleColumn, value, PropertyState.MODIFIED);
    }

    /**
     * Unboxes the proxy's Long, so a null stored value throws NullPointerException.
     */
    public long getSize() {
        return ((Long) this.entityProxy.b(sizeColumn)).longValue();
    }

    public String getTitle() {
        return (String) this.entityProxy.b(titleColumn);
    }

    /**
     * Stays consistent with equals because both depend only on entityProxy.
     */
    public int hashCode() {
        return this.entityProxy.hashCode();
    }

    public String toString() {
        return this.entityProxy.toString();
    }

    /**
     * flags are ignored. What is written here must stay the format parcelSerializer reads back in
     * CREATOR.
     */
    public void writeToParcel(Parcel dest, int flags) {
        parcelSerializer.a(this, dest);
    }
}
