// A stand-in for Bukkit 1.8.8's InvalidConfigurationException: not the real class.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException() {}

    public InvalidConfigurationException(String msg) { super(msg); }

    public InvalidConfigurationException(Throwable cause) { super(cause); }

    public InvalidConfigurationException(String msg, Throwable cause) { super(msg, cause); }
}
