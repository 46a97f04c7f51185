package app.core.single;

/**
 * A callback handed to a CallbackRegistrar.
 */
public interface RegistryCallback {
}
