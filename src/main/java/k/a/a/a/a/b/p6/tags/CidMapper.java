package k.a.a.a.a.b.p6.tags;

import app.sync.entity.TagItem;

import o3.a.i0.i;

/**
 * Maps a tag item to its cid. Input that is not a TagItem makes the cast throw.
 */
public final class CidMapper<T, R> implements i {
        public static final CidMapper instance = new CidMapper<>();

        @Override
        public Object apply(Object obj) {
            TagItem tagItem = (TagItem) obj;
            return tagItem.getCid();
        }
    }
