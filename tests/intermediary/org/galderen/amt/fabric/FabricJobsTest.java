/*
 * Checks what the patched mob code picks in small hand-built scenes, using the class_-named game
 * classes. Each test fills the per-instance class_3218 level through its public maps and the at,
 * block and poi helpers. It then calls a goal or entity method and asserts the entity, block or
 * position chosen, usually the nearest one that qualifies. Other tests check that multi-part mobs
 * keep their parent themselves, that two mob types drop creative or spectator targets, that the
 * elephant caravan walk is bounded, and which class loader the sampler upload uses.
 */
package org.galderen.amt.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.alexthe666.alexsmobs.block.BlockHummingbirdFeeder;
import com.github.alexthe666.alexsmobs.entity.EntityAnaconda;
import com.github.alexthe666.alexsmobs.entity.EntityAnacondaPart;
import com.github.alexthe666.alexsmobs.entity.EntityBoneSerpentPart;
import com.github.alexthe666.alexsmobs.entity.EntityElephant;
import com.github.alexthe666.alexsmobs.entity.EntityHummingbird;
import com.github.alexthe666.alexsmobs.entity.EntityKomodoDragon;
import com.github.alexthe666.alexsmobs.entity.EntityLeafcutterAnt;
import com.github.alexthe666.alexsmobs.entity.EntityManedWolf;
import com.github.alexthe666.alexsmobs.entity.EntityMantisShrimp;
import com.github.alexthe666.alexsmobs.entity.EntitySeagull;
import com.github.alexthe666.alexsmobs.entity.EntitySunbird;
import com.github.alexthe666.alexsmobs.entity.EntityUnderminer;
import com.github.alexthe666.alexsmobs.entity.ai.AnimalAILootChests;
import com.github.alexthe666.alexsmobs.entity.ai.ElephantAIFollowCaravan;
import com.github.alexthe666.alexsmobs.entity.ai.FlightMoveController;
import com.github.alexthe666.alexsmobs.entity.ai.MantisShrimpAIBreakBlocks;
import com.github.alexthe666.alexsmobs.entity.ai.SeagullAIStealFromPlayers;
import com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry;
import com.github.alexthe666.alexsmobs.tileentity.TileEntityLeafcutterAnthill;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import me.lucko.spark.common.command.modules.SamplerModule;

import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2580;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4158;
import net.minecraft.class_5819;

import org.junit.jupiter.api.Test;

/** One scene per job; each mob stands at (0.5, 0.5, 0.5) unless moved. */
class FabricJobsTest {
    /**
     * JUnit Jupiter makes a new test instance for each test method by default, so every test
     * starts from an empty level.
     */
    private final class_3218 level = new class_3218();

    /**
     * Sets the position field directly and returns the same entity, typed as its own subclass, so
     * the call can wrap a constructor.
     */
    private static <T extends class_1297> T at(T entity, double x, double y, double z) {
        entity.pos = new class_243(x, y, z);
        return entity;
    }

    /**
     * Writes straight into the level's block map, so a later call for the same position replaces
     * the earlier block; each call makes a new class_2248 from the name.
     */
    private void block(int x, int y, int z, String name) {
        level.blocks.put(new class_2338(x, y, z), new class_2680(new class_2248(name)));
    }

    /**
     * Registers the point of interest and stores blockEntity at the same position; callers pass
     * null when the scene has no block entity there.
     */
    private void poi(class_2338 pos, class_4158 type, class_2586 blockEntity) {
        level.method_19494().add(pos, type);
        level.blockEntities.put(pos, blockEntity);
    }

    /**
     * The parent is taken out of level.entities, so the part must still return it without finding
     * it among the level's entities; once the parent is flagged removed, the part must give null
     * instead of the old reference.
     */
    private void checkParentCache(Consumer<class_1297> setParent, Supplier<class_1297> getParent) {
        class_1297 parent = new class_1297(level);
        setParent.accept(parent);
        level.entities.remove(parent);
        assertSame(parent, getParent.get());
        parent.removed = true;
        assertNull(getParent.get());
    }

    @Test
    void anacondaPartParentCache() {
        EntityAnacondaPart part = new EntityAnacondaPart(level);
        checkParentCache(part::setParent, part::getParent);
    }

    @Test
    void boneSerpentPartParentCache() {
        EntityBoneSerpentPart part = new EntityBoneSerpentPart(level);
        checkParentCache(part::setParent, part::getParent);
    }

    /**
     * The goal's predicate counts a stack as food only when its use animation is field_8950, so
     * the stick never qualifies.
     */
    @Test
    void chestLootingFoodPick() {
        class_1792 food = new class_1792(class_1839.field_8950);
        class_1799 stick = new class_1799(new class_1792(class_1839.NONE));
        class_1799 first = new class_1799(food);
        class_1799 second = new class_1799(food);
        AnimalAILootChests goal = new AnimalAILootChests(stack -> stack.method_7976() == class_1839.field_8950);
        // With no food the goal returns the shared field_8037 stack itself; with one food it
        // returns that exact stack.
        assertSame(class_1799.field_8037, goal.getFoodFromInventory(new class_1263(stick), new class_5819(1)));
        assertSame(first, goal.getFoodFromInventory(new class_1263(stick, first), new class_5819(1)));
        // With three food stacks the pick depends on the seeded class_5819, so the test only
        // checks that one of the three came back.
        class_1799 third = new class_1799(food);
        class_1799 picked = goal.getFoodFromInventory(new class_1263(first, stick, second, third), new class_5819(1));
        assertTrue(Set.of(first, second, third).contains(picked));
    }

    /**
     * A creative or spectator player handed to method_5980 must leave method_5968 null; a plain
     * player is kept until it turns creative, and then one method_5773 call drops it.
     */
    @Test
    void creativeAndSpectatorPlayersNotTargeted() {
        class_1657 player = new class_1657(level);
        class_1657 creative = new class_1657(level);
        class_1657 spectator = new class_1657(level);
        creative.creative = true;
        spectator.spectator = true;
        for (class_1308 mob : List.of(new EntityKomodoDragon(level), new EntityAnaconda(level))) {
            mob.method_5980(creative);
            mob.method_5980(spectator);
            assertNull(mob.method_5968());
            mob.method_5980(player);
            assertSame(player, mob.method_5968());
            player.creative = true;
            mob.method_5773();
            assertNull(mob.method_5968());
            // Reset so the next mob in the loop starts with a player it may target.
            player.creative = false;
        }
        // A plain class_1308 keeps the creative target, which limits the filtering to the two mob
        // types above.
        class_1308 other = new class_1308(level);
        other.method_5980(creative);
        assertSame(creative, other.method_5968());
    }

    @Test
    void elephantCaravanWalkWithoutRecursion() {
        // chain[i].caravanHead points to chain[i + 1], so following heads from chain[0] takes one
        // hop per index up to chain[11], whose head is null; building from the top down means
        // chain[i + 1] already exists when it is linked.
        EntityElephant[] chain = new EntityElephant[12];
        for (int i = 11; i >= 0; i--) {
            chain[i] = new EntityElephant(level);
            chain[i].caravanHead = i == 11 ? null : chain[i + 1];
        }
        // chain[2] is tusked but also a baby; chain[3], three hops from chain[0], is the tusked
        // adult the walk must reach.
        chain[2].tusked = true;
        chain[2].baby = true;
        chain[3].tusked = true;
        assertTrue(new ElephantAIFollowCaravan(chain[0]).method_6264());
        chain[3].tusked = false;
        // The only tusked elephant is now eleven hops away, past the limit the message names, so
        // the goal must refuse.
        chain[11].tusked = true;
        assertFalse(new ElephantAIFollowCaravan(chain[0]).method_6264(), "beyond 9 hops");
        chain[11].tusked = false;
        // Linking chain[11] back to chain[5] makes the walk from chain[5] loop through chain[6] to
        // chain[11] with no tusked elephant, and it must end with false instead of going round for
        // ever.
        chain[11].caravanHead = chain[5];
        assertFalse(new ElephantAIFollowCaravan(chain[5]).method_6264(), "a cycle");
    }

    @Test
    void stuckFlyerRecoveryPath() {
        // A 5 by 5 stone wall in the plane x = 3, covering y and z from -2 to 2, stands between
        // the mob at x = 0.5 and the wanted point at x = 6.5.
        for (int y = -2; y <= 2; y++) {
            for (int z = -2; z <= 2; z++) {
                block(3, y, z, "stone");
            }
        }
        class_1308 mob = new class_1308(level);
        FlightMoveController control = new FlightMoveController(mob);
        control.setWantedPosition(6.5, 0.5, 0.5);
        // 200 calls to method_6240 give the controller time to reach the far side; the assertion
        // needs the mob to end on the wanted point, within 1e-9 of squared distance.
        for (int tick = 0; tick < 200; tick++) {
            control.method_6240();
        }
        assertEquals(0, mob.pos.method_1025(new class_243(6.5, 0.5, 0.5)), 1e-9);
    }

    @Test
    void nearestFullHummingbirdFeeder() {
        BlockHummingbirdFeeder feeder = new BlockHummingbirdFeeder();
        // Pairs of x and contents. From the mob at x = 0.5 the feeder at x = 2 is nearest, 1.5
        // away, but holds only 1; of the two holding 3, x = -4 at 4.5 must beat x = 6 at 5.5,
        // although x = 6 was added first.
        int[][] feeders = {{6, 3}, {2, 1}, {-4, 3}};
        for (int[] f : feeders) {
            class_2338 pos = new class_2338(f[0], 0, 0);
            poi(pos, AMPointOfInterestRegistry.HUMMINGBIRD_FEEDER, null);
            level.blocks.put(pos, new class_2680(feeder).with(BlockHummingbirdFeeder.CONTENTS, f[1]));
        }
        EntityHummingbird.AIUseFeeder goal = new EntityHummingbird.AIUseFeeder(new EntityHummingbird(level));
        assertTrue(goal.method_6264());
        assertEquals(new class_2338(-4, 0, 0), goal.feederPos);
    }

    @Test
    void nearestLeafcutterHive() {
        // Distances from x = 0.5 are 7.5, 3.5 and 11.5, so x = -3 must win even though x = 8 was
        // registered first.
        for (int x : new int[] {8, -3, 12}) {
            poi(new class_2338(x, 0, 0), AMPointOfInterestRegistry.LEAFCUTTER_ANT_HILL, null);
        }
        EntityLeafcutterAnt.ReturnToHiveGoal goal = new EntityLeafcutterAnt(level).new ReturnToHiveGoal();
        // The choice is read from the goal's hivePos field after the call.
        goal.findNearbyHive();
        assertEquals(new class_2338(-3, 0, 0), goal.hivePos);
    }

    @Test
    void manedWolfAnthillCacheAndSearch() {
        // From the wolf at x = 0.5, east is 2.5 away and west 5.5, so the first search picks east.
        class_2338 east = new class_2338(3, 0, 0);
        class_2338 west = new class_2338(-5, 0, 0);
        poi(east, AMPointOfInterestRegistry.LEAFCUTTER_ANT_HILL, new TileEntityLeafcutterAnthill());
        poi(west, AMPointOfInterestRegistry.LEAFCUTTER_ANT_HILL, new TileEntityLeafcutterAnthill());
        EntityManedWolf wolf = new EntityManedWolf(level);
        assertEquals(east, wolf.locateAnthill());
        // At x = -4.5 west is only 0.5 away and east 7.5, yet the remembered east anthill must be
        // returned while its block entity is still in place.
        at(wolf, -4.5, 0.5, 0.5);
        assertEquals(east, wolf.locateAnthill(), "kept while still an anthill");
        // With east's block entity gone the remembered position no longer counts, and a new search
        // finds west.
        level.blockEntities.remove(east);
        assertEquals(west, wolf.locateAnthill());
    }

    @Test
    void mantisShrimpNearestVisibleBlock() {
        // From the mob's centre to block centres, (0,0,2) is 2 away, (0,0,3) is 3, (4,0,0) is 4
        // and (-9,-9,-9) far beyond; the stone at (0,0,2) lies between the mob and the glass at
        // (0,0,3).
        block(-9, -9, -9, "glass");
        block(0, 0, 2, "stone");
        block(0, 0, 3, "glass");
        block(4, 0, 0, "glass");
        MantisShrimpAIBreakBlocks goal = new MantisShrimpAIBreakBlocks(new EntityMantisShrimp(level));
        // The test expects (4,0,0), passing over the nearer stone and the glass behind it.
        assertTrue(goal.method_6264());
        assertEquals(new class_2338(4, 0, 0), goal.getDestination());
    }

    /**
     * Loads each goal by its binary name under the alexsmobs entity package, so nested classes use
     * $ and subpackage classes carry an ai. prefix; the owner's type is the first parameter of the
     * goal's first public constructor, built through that type's class_1937 constructor.
     */
    private void checkNearestFirst(String... goals) throws Exception {
        for (String name : goals) {
            Class<?> goal = Class.forName("com.github.alexthe666.alexsmobs.entity." + name);
            Constructor<?> make = goal.getConstructors()[0];
            // A fresh world per goal keeps the entities of one check out of the next.
            class_3218 world = new class_3218();
            Object owner = make.getParameterTypes()[0].getConstructor(class_1937.class).newInstance(world);
            // Created in the order two, three, one, at distances 2, 3 and 1 from the owner at x =
            // 0.5.
            class_1297 two = at(new class_1297(world), 2.5, 0.5, 0.5);
            class_1297 three = at(new class_1297(world), 3.5, 0.5, 0.5);
            class_1297 one = at(new class_1297(world), 1.5, 0.5, 0.5);
            Object instance = make.newInstance(owner);
            // If candidates are gathered in creation order, swapping the nearest, one, with the
            // first, two, turns [two, three, one] into [one, three, two]; a full sort would give
            // [one, two, three].
            goal.getMethod("method_6264").invoke(instance);
            // One swap brings the nearest forward; the rest stay unsorted.
            assertEquals(List.of(one, three, two), goal.getField("candidates").get(instance), name);
        }
    }

    @Test
    void nearestCandidateFirstCollectionsSort() throws Exception {
        checkNearestFirst("EntityBlueJay$AIScatter", "EntityFly$AnnoyZombieGoal", "ai.EndergradeAITargetItems",
            "ai.CreatureAITargetItems", "EntityMimicOctopus$AIFlee", "EntityMimicOctopus$AIMimicNearbyMobs",
            "EntitySeagull$AIScatter");
    }

    @Test
    void nearestCandidateFirstListSort() throws Exception {
        checkNearestFirst("EntityCatfish$TargetFoodGoal", "EntityDevilsHolePupfish$ChaseGoal", "EntityCrow$AIScatter",
            "EntityCrow$AIDepositChests", "EntityTriops$BreedGoal");
    }

    @Test
    void seagullTakesFoodFromTheHotbar() {
        class_1657 player = new class_1657(level);
        List<class_1799> slots = player.method_31548().field_7547;
        // Food sits only in slot 20 at first, and the goal must not take it, returning field_8037.
        slots.set(20, new class_1799(new class_1792(class_1839.field_8950)));
        SeagullAIStealFromPlayers goal = new SeagullAIStealFromPlayers(new EntitySeagull(level));
        assertSame(class_1799.field_8037, goal.stealFrom(player));
        // Once honey is in slot 4, it is the stack that stealFrom returns.
        class_1799 honey = new class_1799(class_1802.field_20417);
        slots.set(4, honey);
        assertSame(honey, goal.stealFrom(player));
        // With bread in slot 7 there are two stacks the goal may take; drawing up to 64 times
        // until bread comes back shows the choice can reach the last of them, and if each draw
        // chose evenly between the two, missing bread every time would have odds of 1 in 2^64.
        class_1799 bread = new class_1799(new class_1792(class_1839.field_8950));
        slots.set(7, bread);
        boolean lastPicked = false;
        for (int draw = 0; draw < 64 && !lastPicked; draw++) {
            lastPicked = goal.stealFrom(player) == bread;
        }
        assertTrue(lastPicked, "the last of two qualifying stacks is never taken");
    }

    @Test
    void sparkUploadClassLoader() {
        // The context loader is swapped for a bare loader whose parent is the bootstrap loader,
        // and finally restores the original whatever happens.
        Thread thread = Thread.currentThread();
        ClassLoader before = thread.getContextClassLoader();
        ClassLoader caller = new ClassLoader(null) {
        };
        thread.setContextClassLoader(caller);
        try {
            SamplerModule module = new SamplerModule();
            module.handleUpload();
            // handleUpload must have used SamplerModule's own loader, recorded in uploadLoader,
            // and put the caller's context loader back afterwards.
            assertSame(SamplerModule.class.getClassLoader(), module.uploadLoader);
            assertSame(caller, thread.getContextClassLoader());
        } finally {
            thread.setContextClassLoader(before);
        }
    }

    @Test
    void nearestSunbirdBeaconWithBeam() {
        // Distances from x = 0.5 are 8.5, 2.5 and 6.5; the beacon at x = 3 is nearest but has no
        // beam section, so x = -6 must win over x = 9.
        for (int x : new int[] {9, 3, -6}) {
            class_2580 beacon = new class_2580();
            if (x != 3) {
                beacon.beam.add("section");
            }
            poi(new class_2338(x, 0, 0), AMPointOfInterestRegistry.BEACON, beacon);
        }
        EntitySunbird bird = new EntitySunbird(level);
        // One method_5773 call is enough to fill beaconPos.
        bird.method_5773();
        assertEquals(new class_2338(-6, 0, 0), bird.beaconPos);
    }

    @Test
    void underminerNearestObscuredOre() {
        // Iron ore at x = -3 and x = 2 each gets stone above it; the ore at x = 5 stands alone.
        for (int x : new int[] {-3, 2}) {
            block(x, 0, 0, "iron_ore");
            block(x, 1, 0, "stone");
        }
        block(5, 0, 0, "iron_ore");
        // The expected answer is (2,1,0), the stone over the nearer covered ore rather than the
        // ore itself; x = 2 is 2 from the mob's centre and x = -3 is 3.
        assertEquals(new class_2338(2, 1, 0), new EntityUnderminer(level).findOre());
    }
}
