/*
 * Checks that DefaultRegistry.getInstance returns one shared CallbackRegistrar even when first
 * called from two pool threads at once, and that it accepts a registration.
 */
package app.core.single;

import static org.junit.Assert.assertSame;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class DefaultRegistryTest {
    @Test
    public void everyCallerSharesOneRegistry() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        Callable<CallbackRegistrar> get = DefaultRegistry::getInstance;
        Future<CallbackRegistrar> a = pool.submit(get);
        Future<CallbackRegistrar> b = pool.submit(get);
        pool.shutdown();
        assertSame(a.get(), b.get());
        assertSame(a.get(), DefaultRegistry.getInstance());
        // An empty anonymous RegistryCallback compiles only if it has no abstract methods;
        // registering it must not throw.
        DefaultRegistry.getInstance().register(new RegistryCallback() {
        });
    }
}
