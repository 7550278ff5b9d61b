/*
 * Empty module type; the factories taking it only require a non-null instance.
 */
package app.di.factory;

public final class FactoryModuleHolder {
}
