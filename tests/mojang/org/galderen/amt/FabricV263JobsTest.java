/*
 * Checks mod behaviours in scenes built on a per-instance ServerLevel: the loader start and mixin
 * count, parent caching in multi-part mobs, and the chest-loot food choice. It also covers the
 * elephant caravan walk, nearest-first choice of targets, blocks, feeders, hives, anthills and
 * beacons, the sampler upload class loader, and interpolated anaconda part rotation. Entities are
 * placed with at, and points of interest are registered through poi, which looks the type key up
 * by its field name.
 */
package org.galderen.amt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.alexthe666.alexsmobs.block.BlockHummingbirdFeeder;
import com.github.alexthe666.alexsmobs.client.render.RenderAnacondaPart;
import com.github.alexthe666.alexsmobs.entity.*;
import com.github.alexthe666.alexsmobs.entity.ai.*;
import com.github.alexthe666.alexsmobs.tileentity.TileEntityLeafcutterAnthill;
import com.mojang.blaze3d.vertex.PoseStack;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import me.lucko.spark.common.command.modules.SamplerModule;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.galderen.amt.fabric.AlexsMobsTweaksFabric;
import org.galderen.amt.loader.Loader;
import org.galderen.amt.v263.FabricPoiRegistryCompat;
import org.junit.jupiter.api.Test;

class FabricV263JobsTest {
    private static final BlockState STONE = Blocks.STONE.defaultBlockState();
    private final ServerLevel level = new ServerLevel();

    /**
     * Returns the same entity, typed as its own subclass, so the call can wrap a constructor.
     */
    private static <T extends Entity> T at(T entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        return entity;
    }

    /**
     * The type key comes from FabricPoiRegistryCompat.key by the registry field's name, such as
     * HUMMINGBIRD_FEEDER.
     */
    private void poi(String field, BlockPos pos) {
        level.getPoiManager().add(pos, FabricPoiRegistryCompat.key(field));
    }

    @Test
    void startsAsFabricLoadsIt() {
        assertEquals("amt", Loader.modId());
        assertEquals(1, Loader.entryPoints().size());
        assertInstanceOf(AlexsMobsTweaksFabric.class, Loader.entryPoints().get(0));
        Loader.audit();
        assertEquals(15, Loader.mixins().size());
        assertTrue(Loader.applied().containsAll(Loader.mixins()), () -> "applied " + Loader.applied());
    }

    /** Counts the full parent look-ups. */
    private static final class CountingLevel extends ServerLevel {
        int lookups;

        /**
         * Every call counts as one full look-up before the normal search runs.
         */
        @Override
        public Entity getEntity(UUID id) {
            lookups++;
            return super.getEntity(id);
        }
    }

    /** A part looks its parent up again only once the cached one is gone. */
    private static void assertCachesParent(CountingLevel level, Entity parent, Consumer<Entity> setParent, Supplier<Entity> getParent) {
        // Two reads with no look-up show the part answers from its cache; after discard exactly
        // one look-up happens and the part returns null, so it notices the cached parent is gone
        // and searches once.
        setParent.accept(parent);
        assertSame(parent, getParent.get());
        assertSame(parent, getParent.get());
        assertEquals(0, level.lookups);
        parent.discard();
        assertNull(getParent.get());
        assertEquals(1, level.lookups);
    }

    @Test
    void anacondaPartCachesItsParent() {
        CountingLevel level = new CountingLevel();
        EntityAnacondaPart part = new EntityAnacondaPart(level);
        assertCachesParent(level, new EntityAnaconda(level), part::setParent, part::getParent);
    }

    @Test
    void boneSerpentPartCachesItsParent() {
        CountingLevel level = new CountingLevel();
        EntityBoneSerpentPart part = new EntityBoneSerpentPart(level);
        // A plain Entity serves as parent here, while the anaconda part is given an
        // EntityAnaconda.
        assertCachesParent(level, new Entity(level), part::setParent, part::getParent);
    }

    @Test
    void chestLootCountsTheFoodAndLeavesTheRandomAloneForOne() {
        ItemStack stone = new ItemStack("stone"), apple = new ItemStack("apple"), bread = new ItemStack("bread");
        // The predicate counts every stack but stone as food.
        AnimalAILootChests goal = new AnimalAILootChests(stack -> !stack.item().equals("stone"));
        // With apple and bread counted, a random that always answers 0 must give the first counted
        // food, apple.
        assertSame(apple, goal.getFoodFromInventory(new SimpleContainer(stone, apple, bread), bound -> 0));
        // With only bread counted, the random must not be called at all; the lambda throws if it
        // is.
        assertSame(bread, goal.getFoodFromInventory(new SimpleContainer(stone, bread, stone), bound -> {
            throw new AssertionError("random used for a single choice");
        }));
        // No food gives the shared EMPTY stack.
        assertSame(ItemStack.EMPTY, goal.getFoodFromInventory(new SimpleContainer(stone, stone), bound -> 0));
    }

    @Test
    void elephantCaravanWalkSurvivesACycle() {
        EntityElephant a = new EntityElephant(false, false), b = new EntityElephant(false, false);
        EntityElephant calf = new EntityElephant(true, true), tusked = new EntityElephant(true, false);
        // a and b lead to each other with no tusked elephant, so the walk must stop and refuse
        // instead of looping.
        a.caravanHead = b;
        b.caravanHead = a;
        assertFalse(new ElephantAIFollowCaravan(a).canUse());
        // Now the walk from a goes through b and calf to tusked, and the goal must become usable.
        b.caravanHead = calf;
        calf.caravanHead = tusked;
        assertTrue(new ElephantAIFollowCaravan(a).canUse());
    }

    private void assertOnlyNearestMovesFirst(List<Function<Entity, CandidateGoal>> goals) {
        // The owner stands at the origin; the others are made in the order far, near, mid, at x =
        // 3, 1 and 2.
        Entity owner = at(new Entity(level), 0, 0, 0);
        Entity far = at(new Entity(level), 3, 0, 0), near = at(new Entity(level), 1, 0, 0), mid = at(new Entity(level), 2, 0, 0);
        for (Function<Entity, CandidateGoal> goal : goals) {
            // Every goal is built on the same owner and level, so each sees the same three
            // entities in the same order.
            CandidateGoal candidateGoal = goal.apply(owner);
            assertTrue(candidateGoal.canUse());
            // If candidates are gathered in creation order, swapping near, the nearest, with far
            // in front turns [far, near, mid] into [near, far, mid]; a full sort would give [near,
            // mid, far].
            assertSame(near, candidateGoal.target);
            assertEquals(List.of(near, far, mid), candidateGoal.candidates); // one swap, no full sort
        }
    }

    @Test
    void collectionsSortGoalsTakeTheNearestWithOneSwap() {
        assertOnlyNearestMovesFirst(List.of(EntityFly.AnnoyZombieGoal::new, EntityBlueJay.AIScatter::new,
                EndergradeAITargetItems::new, CreatureAITargetItems::new, EntityMimicOctopus.AIFlee::new,
                EntityMimicOctopus.AIMimicNearbyMobs::new, EntitySeagull.AIScatter::new));
    }

    @Test
    void listSortGoalsTakeTheNearestWithOneSwap() {
        assertOnlyNearestMovesFirst(List.of(EntityCatfish.TargetFoodGoal::new, EntityDevilsHolePupfish.ChaseGoal::new,
                EntityCrow.AIScatter::new, EntityCrow.AIDepositChests::new, EntityTriops.BreedGoal::new));
    }

    @Test
    void mantisShrimpTakesTheNearestVisibleBlock() {
        EntityMantisShrimp shrimp = at(new EntityMantisShrimp(level), 0.5, 10, 0.5);
        level.setBlock(new BlockPos(-5, 10, 0), STONE); // seen, first in search order
        level.setBlock(new BlockPos(3, 10, 0), STONE); // seen, nearest seen
        level.setBlock(new BlockPos(0, 10, 2), STONE); // nearest, but behind water
        level.setBlock(new BlockPos(0, 10, 1), Blocks.WATER.defaultBlockState());
        // From the shrimp at (0.5, 10, 0.5), the block centres lie about 5.0 away at (-5,10,0),
        // 3.0 at (3,10,0) and 2.1 at (0,10,2), so the nearest seen block must win over both the
        // first one found and the one behind water.
        MantisShrimpAIBreakBlocks goal = new MantisShrimpAIBreakBlocks(shrimp);
        assertTrue(goal.canUse());
        assertEquals(new BlockPos(3, 10, 0), goal.getDestinationBlock());
    }

    @Test
    void hummingbirdTakesTheNearestFullFeeder() {
        EntityHummingbird bird = at(new EntityHummingbird(level), 0.5, 0, 0.5);
        BlockState feeder = new BlockHummingbirdFeeder().defaultBlockState();
        int[][] feeders = {{1, 0}, {5, 3}, {3, 3}}; // x, contents
        // From x = 0.5 the feeder at x = 1 is nearest but empty; x = 3 at 2.5 must beat x = 5 at
        // 4.5, though x = 5 was placed first.
        for (int[] f : feeders) {
            level.setBlock(new BlockPos(f[0], 0, 0), feeder.setValue(BlockHummingbirdFeeder.CONTENTS, f[1]));
            poi("HUMMINGBIRD_FEEDER", new BlockPos(f[0], 0, 0));
        }
        // AIUseFeeder is an inner class, so it is created through the bird.
        EntityHummingbird.AIUseFeeder goal = bird.new AIUseFeeder();
        assertTrue(goal.canUse());
        assertEquals(new BlockPos(3, 0, 0), goal.feederPos);
    }

    @Test
    void leafcutterTakesTheNearestHive() {
        EntityLeafcutterAnt ant = at(new EntityLeafcutterAnt(level), 0.5, 0, 0.5);
        // Distances from x = 0.5 are 8.5, 3.5 and 6.5, so x = 4 must come back.
        for (int x : new int[] {9, 4, -6}) {
            poi("LEAFCUTTER_ANT_HILL", new BlockPos(x, 0, 0));
        }
        assertEquals(new BlockPos(4, 0, 0), ant.new ReturnToHiveGoal().findNearbyHive());
    }

    @Test
    void manedWolfKeepsItsAnthillWhileItStands() {
        EntityManedWolf wolf = at(new EntityManedWolf(level), 0.5, 0, 0.5);
        // Anthills arrive at x = 8, 3 and 1; the check right after x = 3 is added makes the wolf
        // remember x = 3, which is nearer than x = 8.
        for (int x : new int[] {8, 3, 1}) {
            poi("LEAFCUTTER_ANT_HILL", new BlockPos(x, 0, 0));
            level.setBlockEntity(new BlockPos(x, 0, 0), new TileEntityLeafcutterAnthill());
            if (x == 3) {
                assertEquals(new BlockPos(3, 0, 0), wolf.locateAnthill());
            }
        }
        // x = 1 is now nearer, 0.5 away against 2.5, yet the remembered anthill stays while its
        // block entity stands.
        assertEquals(new BlockPos(3, 0, 0), wolf.locateAnthill());
        // Clearing the block entity at x = 3 makes the wolf search again and find x = 1.
        level.setBlockEntity(new BlockPos(3, 0, 0), null);
        assertEquals(new BlockPos(1, 0, 0), wolf.locateAnthill());
    }

    @Test
    void sparkUploadUsesSparksClassLoader() throws Exception {
        Thread thread = Thread.currentThread();
        ClassLoader before = thread.getContextClassLoader();
        // A loader with no URLs and no parent becomes the context loader; try-with-resources
        // closes it, and finally restores the original loader.
        try (URLClassLoader foreign = new URLClassLoader(new URL[0], null)) {
            thread.setContextClassLoader(foreign);
            SamplerModule sampler = new SamplerModule();
            sampler.handleUpload();
            // The upload must still succeed under that loader, and the caller's context loader
            // must be back in place afterwards.
            assertTrue(sampler.uploaded);
            assertSame(foreign, thread.getContextClassLoader());
        } finally {
            thread.setContextClassLoader(before);
        }
    }

    @Test
    void sunbirdTakesTheNearestBeaconWithABeam() {
        EntitySunbird bird = at(new EntitySunbird(level), 0.5, 0, 0.5);
        // Distances from x = 0.5 are 1.5, 5.5 and 3.5; x = 2 has no beam section, so x = 4 must
        // win over x = 6.
        for (int x : new int[] {2, 6, 4}) {
            BeaconBlockEntity beacon = new BeaconBlockEntity();
            if (x != 2) {
                beacon.getBeamSections().add(0xFFFFFF);
            }
            level.setBlockEntity(new BlockPos(x, 0, 0), beacon);
            poi("BEACON", new BlockPos(x, 0, 0));
        }
        // One tick is enough to set beaconPos.
        bird.tick();
        assertEquals(new BlockPos(4, 0, 0), bird.beaconPos);
    }

    @Test
    void underminerTakesTheNearestObscuredOre() {
        EntityUnderminer underminer = at(new EntityUnderminer(level), 0.5, 0.5, 0.5);
        for (int x : new int[] {-4, 3}) { // each ore hidden by the stone on the underminer's side
            level.setBlock(new BlockPos(x, 0, 0), Blocks.IRON_ORE.defaultBlockState());
            // x - signum(x) puts the stone at x = -3 for the ore at -4, and at x = 2 for the ore
            // at 3.
            level.setBlock(new BlockPos(x - Integer.signum(x), 0, 0), STONE);
        }
        level.setBlock(new BlockPos(0, 0, 2), Blocks.IRON_ORE.defaultBlockState()); // in view
        // The ore at x = 3 is 3 from the underminer and the one at x = -4 is 4, so the answer is
        // (2,0,0), the stone in front of the nearer hidden ore; the visible ore at (0,0,2), only 2
        // away, is not chosen.
        assertEquals(new BlockPos(2, 0, 0), underminer.findObscuredOre(6));
    }

    @Test
    void anacondaPartRotationIsInterpolated() {
        EntityAnacondaPart part = new EntityAnacondaPart(level);
        // Head yaw goes from 350 to 10 and pitch from 10 to 30, and the test expects the halfway
        // values.
        part.yHeadRotO = 350;
        part.yHeadRot = 10;
        part.xRotO = 10;
        part.xRot = 30;
        PoseStack pose = new PoseStack();
        new RenderAnacondaPart().setupRotations(part, pose, 0, 0, 0.5F, 1);
        // Halfway along the 20-degree turn from 350 through 360 to 10 gives 360; averaging the raw
        // numbers would give 180.
        assertEquals(360, pose.yRot, 1e-4); // the short way round
        // Pitch halfway from 10 to 30 is 20.
        assertEquals(20, pose.xRot, 1e-4);
    }
}
