/*
 * Adds stall recovery to FlightMoveController's method_6240. The HEAD hook tracks the mob's
 * position per call. After 20 stalled calls while field_5976 or field_5992 is set, it gets a
 * class_11 from a class_1407 and points the target fields at the next waypoint. The RETURN hook
 * puts the real target back, and field_6374 ends as class_1336.field_6378, so each swap lasts
 * exactly one call.
 */
package org.galderen.amt.fabric.v21.mixin;

import net.minecraft.class_11;
import net.minecraft.class_1308;
import net.minecraft.class_1335;
import net.minecraft.class_1407;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.github.alexthe666.alexsmobs.entity.ai.FlightMoveController")
abstract class FlightRecoveryMixin extends class_1335 {
    @Unique private class_243 amt$lastPosition;
    @Unique private class_243 amt$destination;
    @Unique private class_11 amt$recoveryPath;
    @Unique private class_1407 amt$recoveryNavigation;
    @Unique private int amt$stalledTicks;
    @Unique private int amt$retryTicks;
    @Unique private double amt$originalX;
    @Unique private double amt$originalY;
    @Unique private double amt$originalZ;
    @Unique private boolean amt$redirected;

    protected FlightRecoveryMixin(class_1308 mob) {
        super(mob);
    }

    @Inject(method = "method_6240", remap = false, at = @At("HEAD"))
    private void amt$recoverFlight(CallbackInfo callback) {
        // When field_9236 is true or field_6374 is not field_6378, position tracking, path and
        // stall count reset so no stall carries over. amt$destination and amt$retryTicks are kept.
        if (this.field_6371.method_37908().field_9236 || this.field_6374 != class_1336.field_6378) {
            this.amt$lastPosition = null;
            this.amt$recoveryPath = null;
            this.amt$stalledTicks = 0;
            return;
        }

        class_243 position = this.field_6371.method_19538();
        class_243 destination = new class_243(this.field_6370, this.field_6369, this.field_6367);
        // A target that moved by more than 4.0D by method_1025 counts as a new goal, dropping the
        // path, the stall count and the retry cooldown.
        if (this.amt$destination == null || this.amt$destination.method_1025(destination) > 4.0D) {
            this.amt$recoveryPath = null;
            this.amt$stalledTicks = 0;
            this.amt$retryTicks = 0;
        }
        this.amt$destination = destination;
        if (this.amt$retryTicks > 0) {
            this.amt$retryTicks--;
        }

        // A call counts as stalled when method_1025 to the last position is under 0.0025D and to
        // the target above 2.25D. Any other call zeroes the count, so the 20 stalled calls must be
        // consecutive.
        if (this.amt$lastPosition != null
            && position.method_1025(this.amt$lastPosition) < 0.0025D
            && position.method_1025(destination) > 2.25D) {
            this.amt$stalledTicks++;
        } else {
            this.amt$stalledTicks = 0;
        }
        this.amt$lastPosition = position;

        // Setting amt$retryTicks to 60 blocks another path request for the next 60 calls, since it
        // drops by one per call above. The navigation is built once and reused.
        if (this.amt$stalledTicks >= 20
            && this.amt$retryTicks == 0
            && (this.field_6371.field_5976 || this.field_6371.field_5992)) {
            if (this.amt$recoveryNavigation == null) {
                this.amt$recoveryNavigation = new class_1407(this.field_6371, this.field_6371.method_37908());
                this.amt$recoveryNavigation.method_6354(true);
            }
            this.amt$recoveryPath = this.amt$recoveryNavigation.method_6348(class_2338.method_49638(destination), 1);
            this.amt$retryTicks = 60;
            this.amt$stalledTicks = 0;
        }

        class_11 path = this.amt$recoveryPath;
        if (path == null) {
            return;
        }
        // Waypoints within 1.0D by method_1025 of the mob are passed with method_44, so it is
        // never steered at a point it already reached; an exhausted path is discarded.
        while (!path.method_46() && position.method_1025(path.method_49(this.field_6371)) < 1.0D) {
            path.method_44();
        }
        if (path.method_46()) {
            this.amt$recoveryPath = null;
            return;
        }
        class_243 waypoint = path.method_49(this.field_6371);
        // The real target is saved before overwriting, and amt$redirected tells the RETURN hook to
        // restore it.
        this.amt$originalX = this.field_6370;
        this.amt$originalY = this.field_6369;
        this.amt$originalZ = this.field_6367;
        this.field_6370 = waypoint.field_1352;
        this.field_6369 = waypoint.field_1351;
        this.field_6367 = waypoint.field_1350;
        this.amt$redirected = true;
    }

    @Inject(method = "method_6240", remap = false, at = @At("RETURN"))
    private void amt$restoreDestination(CallbackInfo callback) {
        if (!this.amt$redirected) {
            return;
        }
        this.field_6370 = this.amt$originalX;
        this.field_6369 = this.amt$originalY;
        this.field_6367 = this.amt$originalZ;
        this.field_6374 = class_1336.field_6378;
        this.amt$redirected = false;
    }
}
