package org.galderen.amt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.alexthe666.alexsmobs.entity.ai.FlightMoveController;
import com.github.alexthe666.alexsmobs.world.AMLeafcutterAntBiomeModifier;
import com.github.alexthe666.alexsmobs.world.AMMobSpawnBiomeModifier;
import com.github.alexthe666.alexsmobs.world.AMMobSpawnStructureModifier;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;
import net.neoforged.neoforge.common.world.ModifiableStructureInfo;
import net.neoforged.neoforge.common.world.StructureModifier;

import org.galderen.amt.loader.Loader;
import org.galderen.amt.neoforge.AlexsMobsTweaksNeoForge;
import org.junit.jupiter.api.Test;

class NeoForgeJobsTest {
    @Test
    void startsAsNeoForgeLoadsIt() {
        assertEquals("amt", Loader.modId());
        assertEquals(1, Loader.entryPoints().size());
        assertInstanceOf(AlexsMobsTweaksNeoForge.class, Loader.entryPoints().get(0));
        // Audit runs before the mixin list is read. The message supplier prints the applied set
        // only when the containment check fails.
        Loader.audit();
        assertEquals(4, Loader.mixins().size());
        assertTrue(Loader.applied().containsAll(Loader.mixins()), () -> "applied " + Loader.applied());
    }

    @Test
    void stuckFlyerGoesRoundTheWall() {
        ServerLevel level = new ServerLevel();
        // Builds a stone wall at x = 3, seven blocks high (y 0 to 6) and seven wide (z -3 to 3).
        // It lies squarely across the straight line from the start at x 0.5 to the target at x
        // 6.5, and both points are at height 5.5, inside the wall's span.
        for (int y = 0; y <= 6; y++) {
            for (int z = -3; z <= 3; z++) {
                level.setBlock(new BlockPos(3, y, z), Blocks.STONE.defaultBlockState());
            }
        }
        Mob flyer = new Mob(level);
        flyer.setPos(0.5, 5.5, 0.5);
        FlightMoveController control = new FlightMoveController(flyer);
        control.setWantedPosition(6.5, 5.5, 0.5);
        // Two hundred ticks must bring the flyer within 0.1 of the far point. To get there the
        // controller has to leave the straight line and find a way past the wall.
        for (int tick = 0; tick < 200; tick++) {
            control.tick();
        }
        assertEquals(0, flyer.position().distanceTo(new Vec3(6.5, 5.5, 0.5)), 0.1);
    }

    @Test
    void biomeModifiersTakeTheFourArgumentCall() {
        Holder<Biome> jungle = new Holder<>(new ResourceKey<>("jungle"), new Biome());
        ModifiableBiomeInfo.BiomeInfo.Builder builder = new ModifiableBiomeInfo.BiomeInfo.Builder();
        // Both modifiers share one builder, and each gets ADD then REMOVE. The expected list holds
        // one entry per modifier in list order, so only the ADD phase may record a spawn.
        for (BiomeModifier modifier : List.of(new AMLeafcutterAntBiomeModifier(), new AMMobSpawnBiomeModifier())) {
            modifier.modify(new RegistryAccess(), jungle, BiomeModifier.Phase.ADD, builder);
            modifier.modify(new RegistryAccess(), jungle, BiomeModifier.Phase.REMOVE, builder);
        }
        assertEquals(List.of("leafcutter_ant in jungle", "mob_spawns in jungle"), builder.spawns);
    }

    @Test
    void structureModifierTakesTheFourArgumentCall() {
        StructureModifier modifier = new AMMobSpawnStructureModifier();
        ModifiableStructureInfo.StructureInfo.Builder builder = new ModifiableStructureInfo.StructureInfo.Builder();
        // Each structure gets its own holder but the same builder. The expected list therefore
        // shows one ADD entry per structure and nothing from REMOVE.
        for (String name : List.of("igloo", "mineshaft")) {
            Holder<Structure> structure = new Holder<>(new ResourceKey<>(name), new Structure());
            modifier.modify(new RegistryAccess(), structure, StructureModifier.Phase.ADD, builder);
            modifier.modify(new RegistryAccess(), structure, StructureModifier.Phase.REMOVE, builder);
        }
        assertEquals(List.of("mob_spawns in igloo", "mob_spawns in mineshaft"), builder.spawns);
    }
}
