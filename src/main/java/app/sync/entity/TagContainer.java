/*
 * Holds a mutable item list shared by subclasses such as Tag.
 */
package app.sync.entity;

import java.util.ArrayList;
import java.util.List;

/*
  tag容器
 */
public abstract class TagContainer {
        public final List<TagItem> tags = new ArrayList<>();
}
