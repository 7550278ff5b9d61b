/*
 * An empty abstract base class that Favorite extends and registers as its base type.
 */
package app.sync.entity;

public abstract class FavoriteBase {
}
