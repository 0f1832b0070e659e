package org.galderen.amt.forge;

import static com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry.BEACON;
import static com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry.HUMMINGBIRD_FEEDER;
import static com.github.alexthe666.alexsmobs.misc.AMPointOfInterestRegistry.LEAFCUTTER_ANT_HILL;
import static org.junit.jupiter.api.Assertions.*;

import com.github.alexthe666.alexsmobs.block.BlockHummingbirdFeeder;
import com.github.alexthe666.alexsmobs.entity.*;
import com.github.alexthe666.alexsmobs.entity.ai.*;
import com.github.alexthe666.alexsmobs.tileentity.TileEntityLeafcutterAnthill;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import me.lucko.spark.common.command.modules.SamplerModule;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.galderen.amt.loader.Loader;
import org.junit.jupiter.api.Test;

/** One test per Forge job, through the host stand-ins as the loader joined the mixins to them. */
class ForgeJobsTest {
    /**
     * Writes the coordinates straight into the fields and returns the same entity, so a placed
     * entity can be built inside a declaration.
     */
    static <T extends Entity> T at(T entity, double x, double y, double z) {
        entity.x = x;
        entity.y = y;
        entity.z = z;
        return entity;
    }

    /**
     * Each call wraps the block name in a fresh Block and state, replacing whatever stood at that
     * position.
     */
    static void put(Level level, BlockPos pos, String block) {
        level.blocks.put(pos, new BlockState(new Block(block)));
    }

    @Test
    void startsAsForgeLoadsIt() {
        assertEquals("amt", Loader.modId());
        assertTrue(Loader.entryPoints().stream().anyMatch(AlexsMobsTweaksForge.class::isInstance));
        // Unlike the NeoForge build, other entry points may sit beside the Forge one, and sixteen
        // mixins must all be applied.
        Loader.audit();
        assertEquals(16, Loader.mixins().size());
        assertTrue(Loader.applied().containsAll(Loader.mixins()), Loader.applied()::toString);
    }

    /** The lookup by id no longer finds the parent, the cache does until the parent is removed. */
    private static void assertKeepsParent(Level level, Consumer<Entity> setParent, Supplier<Entity> getParent) {
        Entity parent = new Entity(level);
        setParent.accept(parent);
        level.entities.remove(parent);
        assertSame(parent, getParent.get());
        parent.removed = true;
        assertNull(getParent.get());
    }

    @Test
    void anacondaPartKeepsItsParent() {
        Level level = new Level();
        EntityAnacondaPart part = new EntityAnacondaPart(level);
        assertKeepsParent(level, part::setParent, part::getParent);
    }

    @Test
    void boneSerpentPartKeepsItsParent() {
        Level level = new Level();
        EntityBoneSerpentPart part = new EntityBoneSerpentPart(level);
        assertKeepsParent(level, part::setParent, part::getParent);
    }

    @Test
    void chestLootingTakesASingleFoodWithoutDrawing() {
        // Slot 0 is not food, slot 1 is EAT food and slot 2 is the empty stack. With only one
        // match, the goal must return slot 1 whatever the seeded random source would pick.
        List<ItemStack> items = List.of(new ItemStack(new Item(UseAnim.NONE)), new ItemStack(new Item(UseAnim.EAT)), ItemStack.f_41583_);
        Container chest = new Container() {
            public int m_6643_() { return items.size(); }
            public ItemStack m_8020_(int slot) { return items.get(slot); }
        };
        AnimalAILootChests goal = new AnimalAILootChests(stack -> stack.m_41780_() == UseAnim.EAT);
        assertSame(items.get(1), goal.getFoodFromInventory(chest, new Random(1)::nextInt));
    }

    @Test
    void creativeAndSpectatorPlayersAreNotTargeted() {
        Level level = new Level();
        Player player = new Player(level);
        player.creative = true;
        EntityKomodoDragon dragon = new EntityKomodoDragon(level);
        Mob other = new Mob(level);
        // A plain Mob keeps the creative player as its target while the dragon refuses it, so the
        // rule covers the mod's mobs only.
        dragon.m_6710_(player);
        other.m_6710_(player);
        assertNull(dragon.m_5448_());
        assertSame(player, other.m_5448_());
        player.creative = false;
        EntityAnaconda anaconda = new EntityAnaconda(level);
        anaconda.m_6710_(player);
        assertSame(player, anaconda.m_5448_());
        // A spectator chosen earlier is dropped on the next tick, not only when a target is set.
        player.spectator = true;
        anaconda.m_8119_();
        assertNull(anaconda.m_5448_());
    }

    @Test
    void elephantCaravanWalkSurvivesACycle() {
        Level level = new Level();
        EntityElephant a = new EntityElephant(level), b = new EntityElephant(level), c = new EntityElephant(level), d = new EntityElephant(level);
        // a follows b, b follows c, and c follows d. The first check passes with c a tusked baby
        // and d a tusked adult.
        a.caravanHead = b;
        b.caravanHead = c;
        c.caravanHead = d;
        c.tusked = c.baby = d.tusked = true;
        assertTrue(new ElephantAIFollowCaravan(a).m_8036_());
        // Clearing d's tusk and pointing d back at a closes the chain into a cycle. The start
        // check must still return, and it returns false.
        d.tusked = false;
        d.caravanHead = a;
        assertFalse(new ElephantAIFollowCaravan(a).m_8036_());
    }

    @Test
    void stuckFlyerFindsAWayAroundAWall() {
        Level level = new Level();
        // Builds a stone wall at z = 3 spanning x -3 to 3 and y 2 to 8. It lies across the
        // straight path from the bird at z 0.5 to the target at z 6.5.
        for (int x = -3; x <= 3; x++) {
            for (int y = 2; y <= 8; y++) {
                put(level, new BlockPos(x, y, 3), "stone");
            }
        }
        Mob bird = at(new Mob(level), 0.5, 5, 0.5);
        FlightMoveController control = new FlightMoveController(bird);
        // These three fields and the operation set the target that the assertion measures against,
        // (0.5, 5, 6.5), and ask the controller to move there.
        control.f_24975_ = 0.5;
        control.f_24976_ = 5;
        control.f_24977_ = 6.5;
        control.f_24981_ = MoveControl.Operation.MOVE_TO;
        for (int tick = 0; tick < 200; tick++) {
            control.m_8126_();
        }
        // After 200 ticks the measure to the target must be under 1. A failure prints the bird's
        // block position.
        assertTrue(bird.m_20182_().m_82557_(new Vec3(0.5, 5, 6.5)) < 1, () -> bird.m_20183_().toString());
    }

    @Test
    void hummingbirdPicksTheNearestFullFeeder() {
        ServerLevel level = new ServerLevel();
        BlockPos empty = new BlockPos(2, 0, 0), full = new BlockPos(6, 0, 0);
        level.blocks.put(empty, new BlockState(new BlockHummingbirdFeeder()).with(BlockHummingbirdFeeder.CONTENTS, 0));
        level.blocks.put(full, new BlockState(new BlockHummingbirdFeeder()).with(BlockHummingbirdFeeder.CONTENTS, 3));
        // The beacon at x 1 is nearest but is the wrong type. The empty feeder at x 2 is nearer
        // than the full one at x 6 but has CONTENTS 0, so the goal must settle on the full one.
        level.m_8904_().add(new BlockPos(1, 0, 0), BEACON.getKey());
        level.m_8904_().add(empty, HUMMINGBIRD_FEEDER.getKey());
        level.m_8904_().add(full, HUMMINGBIRD_FEEDER.getKey());
        EntityHummingbird.AIUseFeeder goal = new EntityHummingbird.AIUseFeeder(new EntityHummingbird(level));
        assertTrue(goal.m_8036_());
        assertEquals(full, goal.feeder);
    }

    @Test
    void leafcutterReturnsToTheNearestHive() {
        ServerLevel level = new ServerLevel();
        // The hills lie at distances 9 and 3 from the origin, and the feeder at 1 is the wrong
        // type, so the hill at (0, 0, -3) wins.
        level.m_8904_().add(new BlockPos(9, 0, 0), LEAFCUTTER_ANT_HILL.getKey());
        level.m_8904_().add(new BlockPos(1, 0, 0), HUMMINGBIRD_FEEDER.getKey());
        level.m_8904_().add(new BlockPos(0, 0, -3), LEAFCUTTER_ANT_HILL.getKey());
        EntityLeafcutterAnt.ReturnToHiveGoal goal = new EntityLeafcutterAnt(level).new ReturnToHiveGoal();
        assertTrue(goal.m_8036_());
        assertEquals(new BlockPos(0, 0, -3), goal.hive);
    }

    @Test
    void manedWolfKeepsItsAnthillWhileItStands() {
        ServerLevel level = new ServerLevel();
        BlockPos first = new BlockPos(6, 0, 0), nearer = new BlockPos(2, 0, 0);
        level.m_8904_().add(first, LEAFCUTTER_ANT_HILL.getKey());
        level.blockEntities.put(first, new TileEntityLeafcutterAnthill());
        EntityManedWolf wolf = new EntityManedWolf(level);
        // The first tick settles on the only hill, at x 6.
        wolf.m_8119_();
        level.m_8904_().add(nearer, LEAFCUTTER_ANT_HILL.getKey());
        level.blockEntities.put(nearer, new TileEntityLeafcutterAnthill());
        // A nearer hill at x 2 now exists, but the wolf keeps its first hill while that hill's
        // block entity stands.
        wolf.m_8119_();
        assertEquals(first, wolf.getNearestAnthill());
        level.blockEntities.remove(first);
        // With the first block entity gone, the next tick moves to the nearer hill.
        wolf.m_8119_();
        assertEquals(nearer, wolf.getNearestAnthill());
    }

    @Test
    void mantisShrimpPicksTheNearestVisibleBlock() {
        Level level = new Level();
        BlockPos hidden = new BlockPos(3, 0, 0), seen = new BlockPos(0, 0, -5);
        // Glass at x 3 sits behind stone at x 2 on the line from the shrimp's eyes. The farther
        // glass at (0, 0, -5) is the one it can see, so it must be chosen.
        put(level, hidden, "glass");
        put(level, new BlockPos(2, 0, 0), "stone");
        put(level, seen, "glass");
        EntityMantisShrimp shrimp = at(new EntityMantisShrimp(level), 0.5, 0, 0.5);
        shrimp.eyeHeight = 0.5F;
        MantisShrimpAIBreakBlocks goal = new MantisShrimpAIBreakBlocks(shrimp);
        assertTrue(goal.m_8036_());
        assertEquals(seen, goal.getDestination());
    }

    /** The goals gather [b, c, a] (a nearest); only a moves to the front, with one swap. */
    static void assertNearestSwappedFirst(List<Function<Entity, Object>> goals) throws Exception {
        for (Function<Entity, Object> make : goals) {
            Level level = new Level();
            Entity mob = new Entity(level);
            // The entities are placed at x 2, 3 and 1. A sort would give [a, b, c], while the
            // expected [a, c, b] shows a single swap of a with the front.
            Entity b = at(new Entity(level), 2, 0, 0), c = at(new Entity(level), 3, 0, 0), a = at(new Entity(level), 1, 0, 0);
            Object goal = make.apply(mob);
            // The goal types differ, so the start check and the candidates field are reached by
            // reflection. A mismatch names the goal class.
            assertEquals(true, goal.getClass().getMethod("m_8036_").invoke(goal));
            assertEquals(List.of(a, c, b), goal.getClass().getField("candidates").get(goal), goal.getClass().getName());
        }
    }

    @Test
    void nearestCandidateFirstInsteadOfCollectionsSort() throws Exception {
        assertNearestSwappedFirst(List.of(EntityBlueJay.AIScatter::new, EntityFly.AnnoyZombieGoal::new,
            EndergradeAITargetItems::new, CreatureAITargetItems::new, EntityMimicOctopus.AIFlee::new,
            EntityMimicOctopus.AIMimicNearbyMobs::new, EntitySeagull.AIScatter::new));
    }

    @Test
    void nearestCandidateFirstInsteadOfListSort() throws Exception {
        assertNearestSwappedFirst(List.of(EntityCatfish.TargetFoodGoal::new, EntityDevilsHolePupfish.ChaseGoal::new,
            EntityCrow.AIScatter::new, EntityCrow.AIDepositChests::new, EntityTriops.BreedGoal::new));
    }

    @Test
    void seagullTakesFoodFromTheHotbarOnly() {
        Level level = new Level();
        // Slot 0 holds a non-food item and slot 20 holds the fish, outside the hotbar slots 0 to
        // 8, so the first check must fail. A fish in slot 4 then becomes the goal's food.
        List<ItemStack> slots = new Player(level).m_150109_().f_35974_;
        Item fish = new Item(UseAnim.EAT);
        slots.set(0, new ItemStack(new Item(UseAnim.NONE)));
        slots.set(20, new ItemStack(fish));
        SeagullAIStealFromPlayers goal = new SeagullAIStealFromPlayers(new EntitySeagull(level));
        assertFalse(goal.m_8036_());
        slots.set(4, new ItemStack(fish));
        assertTrue(goal.m_8036_());
        assertSame(slots.get(4), goal.food);
    }

    @Test
    void sparkUploadRunsWithSparksClassLoader() throws Exception {
        Thread thread = Thread.currentThread();
        ClassLoader saved = thread.getContextClassLoader();
        // A loader with no URLs and no parent serves as the context loader. After the upload the
        // thread must hold it again, and uploader must equal SamplerModule.class.
        try (URLClassLoader bare = new URLClassLoader(new URL[0], null)) {
            thread.setContextClassLoader(bare);
            SamplerModule module = new SamplerModule();
            module.handleUpload();
            assertSame(SamplerModule.class, module.uploader);
            assertSame(bare, thread.getContextClassLoader());
        } finally {
            // Restores the thread's earlier context loader even when an assertion fails.
            thread.setContextClassLoader(saved);
        }
    }

    @Test
    void sunbirdPicksTheNearestBeaconWithABeam() {
        ServerLevel level = new ServerLevel();
        // The beacon at distance 3 has no beam sections, while the one at distance 8 has one, so
        // the lit beacon must be chosen.
        BlockPos dark = new BlockPos(3, 0, 0), lit = new BlockPos(0, 0, 8);
        BeaconBlockEntity beacon = new BeaconBlockEntity();
        beacon.beamSections.add("beam");
        level.blockEntities.put(dark, new BeaconBlockEntity());
        level.blockEntities.put(lit, beacon);
        level.m_8904_().add(dark, BEACON.getKey());
        level.m_8904_().add(lit, BEACON.getKey());
        EntitySunbird bird = new EntitySunbird(level);
        bird.m_8119_();
        assertEquals(lit, bird.beacon);
    }

    @Test
    void underminerPicksTheNearestObscuredOre() {
        Level level = new Level();
        // Each ore gets stone on top. The bare ore at (-1, 0, 0) is nearest but not obscured, and
        // of the two covered ores the one at (2, 0, 1) is nearer.
        for (BlockPos ore : List.of(new BlockPos(-5, 0, -5), new BlockPos(2, 0, 1))) {
            put(level, ore, "iron_ore");
            put(level, ore.m_7918_(0, 1, 0), "stone");
        }
        put(level, new BlockPos(-1, 0, 0), "iron_ore"); // nothing on top: not obscured
        EntityUnderminer miner = new EntityUnderminer(level);
        miner.m_8119_();
        // The recorded position is the stone one block above that ore, not the ore itself.
        assertEquals(new BlockPos(2, 1, 1), miner.ore);
    }
}
