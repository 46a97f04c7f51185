/*
 * Provides a lazily created, synchronized singleton CallbackRegistrar whose register call discards
 * every callback it is given.
 */
package app.core.single;

public class DefaultRegistry implements CallbackRegistrar {
    private static DefaultRegistry instance;

    private DefaultRegistry() {
    }

    public synchronized static DefaultRegistry getInstance() {
        if (instance == null) {
            instance = new DefaultRegistry();
        }
        return instance;
    }

    @Override
    public void register(RegistryCallback cb) {
        // Ignore for default
    }
}
