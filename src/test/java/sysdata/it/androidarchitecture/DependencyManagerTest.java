/*
 * Registers six providers of the name "Screen" under four tags and checks which one getService
 * resolves: the lowest-priority "default" provider when no tag is given, the tag's own provider
 * when one is given, and null for a type that does not match or a name never registered.
 */
package sysdata.it.androidarchitecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DependencyManagerTest {

    @Test
    public void resolvesTheLowestPriorityProviderOfTheNameUnderTheTag() {
        DependencyManager.register(loader -> {
            loader.addProvider("Screen", (args, context) -> "other", 1, "other");
            loader.addProvider("Screen", (args, context) -> "late", 5, "default");
            loader.addProvider("Screen", (args, context) -> "kit", 2, "kitbase");
            loader.addProvider("Screen", (args, context) -> "third", 6, "third");
            loader.addProvider("Screen", (args, context) -> "fourth", 7, "fourth");
            // This is the second "default" provider. At priority 3 it beats "late" at 5 even
            // though it was added last, so the test expects resolution to follow priority and not
            // the order of adding.
            loader.addProvider("Screen", (args, context) -> "early", 3, "default");
        });
        DependencyManager.configureAll();

        assertEquals("early", DependencyManager.getService(String.class, "Screen", null, null, null));
        assertEquals("kit", DependencyManager.getService(String.class, "Screen", null, "kitbase", null));
        // The "kitbase" provider returns a String, so asking for Integer is expected to give null.
        assertNull(DependencyManager.getService(Integer.class, "Screen", null, "kitbase", null));
        assertNull(DependencyManager.getService(String.class, "Unknown", null, null, null));
    }
}
