/*
 * Checks the core selection rules and the Forge mixin plugin's gate. StableMinimum and
 * StableVisibleMinimum are fed small lists whose ties, non-finite scores and rejections show which
 * candidate wins. pluginApplies loads the plugin in an isolated class loader, so each call decides
 * with only the chosen loader classes visible.
 */
package org.galderen.amt.core;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;

class CoreRulesTest {
    @Test
    void stableMinimumKeepsTheFirstOfTies() {
        List<String> words = new ArrayList<>(List.of("ccc", "a", "bb", "b"));
        // The lengths are 3, 1, 2, 1. The first length-1 word "a" swaps with "ccc" at the front,
        // while "bb" and the later tie "b" stay where they were, so this is not a sort.
        StableMinimum.moveMinimumToFront(words, Comparator.comparingInt(String::length));
        assertEquals(List.of("a", "ccc", "bb", "b"), words);
        assertEquals("a", StableMinimum.findFirstMinimum(List.of("ccc", "a", "b"), String::length));
        // An empty list has no minimum and gives null.
        assertNull(StableMinimum.findFirstMinimum(List.<String>of(), String::length));
    }

    /**
     * Positions 1 and 2 score NaN and infinity, and 3 and 4 tie at 2.0. Position 5 scores lowest
     * at 1.0 but is blocked, and 6 scores 3.0.
     */
    static final Map<Long, Double> SCORE = Map.of(1L, Double.NaN, 2L, Double.POSITIVE_INFINITY, 3L, 2.0, 4L, 2.0, 5L, 1.0, 6L, 3.0);

    /** Position 5 is blocked before scoring; hidden positions fail the visibility test. */
    static Long visible(Supplier<List<Long>> candidates, Set<Long> hidden) {
        return StableVisibleMinimum.find(candidates, p -> p != 5, p -> !hidden.contains(p), SCORE::get, p -> p, p -> p);
    }

    @Test
    void stableVisibleMinimumSkipsNonFiniteAndRescansRejected() {
        int[] passes = {0};
        Supplier<List<Long>> all = () -> {
            passes[0]++;
            return List.of(1L, 2L, 3L, 4L, 5L, 6L);
        };
        // Skipping 1 and 2 as non-finite and 5 as blocked leaves 3 and 4 tied at 2.0, and the
        // first of them, 3, wins.
        assertEquals(3L, visible(all, Set.of()));
        passes[0] = 0;
        // With 3 hidden the winner is 4. The two supplier calls show the candidates were gathered
        // again after the rejection.
        assertEquals(4L, visible(all, Set.of(3L)));
        assertEquals(2, passes[0]);
        assertNull(visible(() -> List.of(1L, 2L), Set.of()));
    }

    /** The plugin's verdict when loaded afresh over its classes, mixin, and the given roots. */
    static boolean pluginApplies(boolean forge, Path... roots) throws Exception {
        List<URL> urls = new ArrayList<>();
        for (Class<?> type : List.of(AmtForgeMixinPlugin.class, IMixinConfigPlugin.class, ClassNode.class, ClassVisitor.class)) {
            urls.add(type.getProtectionDomain().getCodeSource().getLocation());
        }
        if (forge) {
            urls.add(MinecraftForge.class.getProtectionDomain().getCodeSource().getLocation());
        }
        for (Path root : roots) {
            urls.add(root.toUri().toURL());
        }
        // The parent is the system loader's parent, so application classes stay out of reach. Only
        // the listed code sources and the given roots decide what the plugin can find.
        try (URLClassLoader loader = new URLClassLoader(urls.toArray(URL[]::new), ClassLoader.getSystemClassLoader().getParent())) {
            Class<?> type = loader.loadClass(AmtForgeMixinPlugin.class.getName());
            Object plugin = type.getConstructor().newInstance();
            type.getMethod("onLoad", String.class).invoke(plugin, "org.galderen.amt.forge.mixin");
            return (boolean) type.getMethod("shouldApplyMixin", String.class, String.class)
                .invoke(plugin, "net.minecraft.world.entity.Mob", "org.galderen.amt.forge.mixin.CreativeTargetMixin");
        }
    }

    @Test
    void forgePluginAppliesOnlyOnForgeWithoutNeoForge(@TempDir Path neo) throws Exception {
        Path loader = neo.resolve("net/neoforged/fml/loading/FMLLoader.class");
        Files.createDirectories(loader.getParent());
        // Creates an empty file at the NeoForge loader's class path. Its mere presence must turn
        // the plugin off, and the last check expects Forge's absence to do the same.
        Files.createFile(loader);
        assertTrue(pluginApplies(true));
        assertFalse(pluginApplies(true, neo));
        assertFalse(pluginApplies(false));
    }
}
