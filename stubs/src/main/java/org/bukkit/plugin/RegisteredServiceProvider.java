// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.RegisteredServiceProvider.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
    private final T provider;

    /**
     * The service argument is ignored here, unlike Bukkit, which keeps it for getService().
     */
    public RegisteredServiceProvider(Class<T> service, T provider) {
        this.provider = provider;
    }

    public T getProvider() {
        return provider;
    }
}
