/*
 * Registers providers on the loader when configureAll runs.
 */
package sysdata.it.androidarchitecture;

public interface BaseModuleConfiguration {
    void configure(DependencyManager.ConfigurationDependencyLoader loader);
}
