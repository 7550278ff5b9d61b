package app.sync.entity;

/**
 * The declared type of the "episode_info_table" entity (its base type in the model).
 */
public interface EpisodeInfoBase {
}
