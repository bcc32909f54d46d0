// Stand-in for Bukkit 1.8.8's SimpleServicesManager: one provider a service.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class SimpleServicesManager implements ServicesManager {
    private final Map<Class<?>, RegisteredServiceProvider<?>> providers = new HashMap<>();

    public <T> void register(Class<T> service, T provider) {
        // A later provider for the same service replaces the earlier one, where Bukkit keeps both
        // and ranks them by priority.
        providers.put(service, new RegisteredServiceProvider<>(service, provider));
    }

    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) providers.get(service);
    }
}
