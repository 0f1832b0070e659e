/*
 * Declares the NeoForge mod entry class for mod id "amt"; it has no members.
 */
package org.galderen.amt.neoforge;

import net.neoforged.fml.common.Mod;

@Mod("amt")
public final class AlexsMobsTweaksNeoForge {
}
