/*
 * Decides which mixins in the config that names this plugin get applied. onLoad checks the class
 * loader once for two marker class files and stores the result in forge. shouldApplyMixin first
 * applies two JVM system-property filters and otherwise returns that stored flag, so no mixin
 * applies when forge is false. The remaining callbacks do nothing or return null, which adds no
 * mixins beyond those the config itself lists.
 */
package org.galderen.amt.core;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class AmtForgeMixinPlugin implements IMixinConfigPlugin {
    /**
     * Written only by onLoad, which Mixin calls before asking shouldApplyMixin; it stays false
     * until then, so nothing would apply.
     */
    private boolean forge;

    @Override
    public void onLoad(String mixinPackage) {
        ClassLoader loader = getClass().getClassLoader();
        boolean neo =
                loader.getResource("net/neoforged/fml/loading/FMLLoader.class") != null;
        boolean forgeApi =
                loader.getResource("net/minecraftforge/common/MinecraftForge.class") != null;
        // True only when the MinecraftForge class is present and the NeoForge loader class is
        // absent, so an install that has both counts as not Forge.
        this.forge = !neo && forgeApi;
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // With -Damt.flightBaseline=true, only mixins whose names end in FlightRecoveryMixin are
        // dropped; the rest fall through to the checks below.
        if (Boolean.getBoolean("amt.flightBaseline")
                && mixinClassName.endsWith("FlightRecoveryMixin")) {
            return false;
        }
        // With -Damt.flightProbe=true, everything except FlightRecoveryMixin and
        // CreativeTargetMixin is dropped; with both properties set, the first check already drops
        // FlightRecoveryMixin, leaving CreativeTargetMixin alone.
        if (Boolean.getBoolean("amt.flightProbe")
                && !mixinClassName.endsWith("FlightRecoveryMixin")
                && !mixinClassName.endsWith("CreativeTargetMixin")) {
            return false;
        }
        return this.forge;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
        // No-op.
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName,
                         ClassNode targetClass,
                         String mixinClassName,
                         IMixinInfo mixinInfo) {
        // No-op.
    }

    @Override
    public void postApply(String targetClassName,
                          ClassNode targetClass,
                          String mixinClassName,
                          IMixinInfo mixinInfo) {
        // No-op.
    }
}
