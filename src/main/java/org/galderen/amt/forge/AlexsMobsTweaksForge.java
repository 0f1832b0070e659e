/*
 * Marks this empty class as the Forge entry point for the mod id "amt"; it declares no members.
 */
package org.galderen.amt.forge;

import net.minecraftforge.fml.common.Mod;

@Mod("amt")
public final class AlexsMobsTweaksForge {
}
