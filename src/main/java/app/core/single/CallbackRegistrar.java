package app.core.single;

/**
 * Takes the callbacks that want to hear from a registry.
 */
public interface CallbackRegistrar {
    void register(RegistryCallback cb);
}
