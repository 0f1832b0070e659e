/*
 * Checks that key resolves a named point-of-interest field in each of its four shapes to the
 * expected resource key. A name with no such field must throw IllegalStateException.
 */
package org.galderen.amt;

import static org.galderen.amt.v263.FabricPoiRegistryCompat.key;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import net.minecraft.resources.ResourceKey;

import org.junit.jupiter.api.Test;

class PoiKeyTest {
    @Test
    void keyReadsEachFormOfFieldAndRejectsAMissingOne() {
        // The key path need not match the field name: LEAFCUTTER_ANT_HILL yields
        // leafcutter_anthill.
        assertEquals(new ResourceKey<>("leafcutter_anthill"), key("LEAFCUTTER_ANT_HILL")); // a key
        assertEquals(new ResourceKey<>("hummingbird_feeder"), key("HUMMINGBIRD_FEEDER")); // getKey
        assertEquals(new ResourceKey<>("hummingbird_feeder"), key("HUMMINGBIRD_FEEDER_TYPE")); // a PoiType
        assertEquals(new ResourceKey<>("beacon"), key("BEACON")); // a Supplier of one
        assertThrows(IllegalStateException.class, () -> key("NO_SUCH_POI"));
    }
}
