/*
 * Checks that the mod starts under the Fabric loader with id amt, a single entry point of type
 * AlexsMobsTweaksFabric, and all 16 listed mixins applied after Loader.audit runs. It also checks
 * that FabricPoiRegistryCompat.resolve accepts a class_4158 itself or a Supplier of one.
 */
package org.galderen.amt.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_4158;

import org.galderen.amt.loader.Loader;
import org.junit.jupiter.api.Test;

class FabricStartTest {
    @Test
    void loadsAsFabricAndAppliesEveryMixin() {
        assertEquals("amt", Loader.modId());
        assertEquals(1, Loader.entryPoints().size());
        assertInstanceOf(AlexsMobsTweaksFabric.class, Loader.entryPoints().get(0));
        assertTrue(Loader.initialized());
        Loader.audit();
        assertEquals(16, Loader.mixins().size());
        // JUnit builds the message from the supplier only if the assertion fails.
        assertTrue(Loader.applied().containsAll(Loader.mixins()), () -> "applied: " + Loader.applied());
    }

    @Test
    void poiCompatTakesValueOrSupplierReadOnEveryCall() {
        class_4158 first = new class_4158();
        class_4158 second = new class_4158();
        assertSame(first, FabricPoiRegistryCompat.resolve(first));
        // The iterator yields first, then second, and throws on a third read, so both asserts pass
        // only if each resolve call reads the supplier exactly once and keeps nothing from the
        // previous call.
        Iterator<class_4158> answers = List.of(first, second).iterator();
        Supplier<class_4158> supplier = answers::next;
        assertSame(first, FabricPoiRegistryCompat.resolve(supplier));
        assertSame(second, FabricPoiRegistryCompat.resolve(supplier));
    }
}
