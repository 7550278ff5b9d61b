package app.sync.entity;

/**
 * The declared type of the "listening_record_table" entity (its base type in the model).
 */
public interface Record {
}
