package app.sync.entity;

/**
 * 设置基类
 */
public abstract class SettingsBase {
}
