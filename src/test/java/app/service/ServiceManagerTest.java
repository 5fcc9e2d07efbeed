/*
 * Checks that ServiceManager.getService builds the class named by an interface's ServiceImpl
 * annotation. It also checks that later calls return the same instance, and that defaults still
 * come back when the named class cannot be loaded.
 */
package app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.base.business.tools.api.ToolsApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {

    /**
     * The value is a binary name, with $ separating the nested class from its outer class.
     */
    @ServiceImpl("app.service.ServiceManagerTest$Counter")
    public interface CounterApi {
        int next();
    }

    @ServiceImpl("app.service.ServiceManagerTest$NotBuilt")
    public interface FlagApi {
        boolean isOn();

        int count();
    }

    public static class Counter implements CounterApi {
        @Override
        public int next() {
            return 1;
        }
    }

    @Test
    public void implementationsAreFoundThroughTheAnnotation() {
        CounterApi counter = ServiceManager.getService(CounterApi.class);
        assertTrue(counter instanceof Counter);
        // A second call returns the very same object, so instances are cached.
        assertSame(counter, ServiceManager.getService(CounterApi.class));
        // an interface whose implementation is not in the build still gets an instance
        assertNotNull(ToolsApi.instance);
        assertSame(ToolsApi.instance, ServiceManager.getService(ToolsApi.class));
    }

    @Test
    public void aMissingImplementationAnswersZeroForPrimitives() {
        FlagApi flags = ServiceManager.getService(FlagApi.class);
        // Without an implementation, boolean methods answer false and int methods answer 0.
        assertFalse(flags.isOn());
        assertEquals(0, flags.count());
    }
}
