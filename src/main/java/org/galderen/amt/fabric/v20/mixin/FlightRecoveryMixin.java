/*
 * Adds server-side stall recovery to FlightMoveController, starting at the head of method_6240
 * while the operation field equals field_6378. It counts consecutive ticks in which the mob barely
 * moves yet is still away from its target. After 20 such ticks with a collision flag set, it asks
 * a lazily built class_1407 for a path. While a path exists, the target is swapped for the next
 * waypoint during the call and put back at RETURN. A 60-call cooldown spaces out path requests.
 */
package org.galderen.amt.fabric.v20.mixin;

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

@Mixin(targets = "com/github/alexthe666/alexsmobs/entity/ai/FlightMoveController")
abstract class FlightRecoveryMixin extends class_1335 {
    @Unique
    private class_243 amt$lastPosition;
    @Unique
    private class_243 amt$destination;
    @Unique
    private class_11 amt$recoveryPath;
    @Unique
    private class_1407 amt$recoveryNavigation;
    @Unique
    private int amt$stalledTicks;
    @Unique
    private int amt$retryTicks;
    @Unique
    private double amt$originalX;
    @Unique
    private double amt$originalY;
    @Unique
    private double amt$originalZ;
    @Unique
    private boolean amt$redirected;

    protected FlightRecoveryMixin(class_1308 mob) {
        super(mob);
    }

    @Inject(method = "method_6240", remap = false, at = @At("HEAD"))
    private void amt$recoverFlight(CallbackInfo callbackInfo) {
        // On the client side or in another operation state, stall tracking and the path are
        // dropped, but the cooldown and remembered destination are kept.
        if (this.field_6371.method_37908().field_9236 || this.field_6374 != class_1335.class_1336.field_6378) {
            this.amt$lastPosition = null;
            this.amt$recoveryPath = null;
            this.amt$stalledTicks = 0;
            return;
        }

        class_243 position = this.field_6371.method_19538();
        class_243 destination = new class_243(this.field_6370, this.field_6369, this.field_6367);
        // A destination whose method_1025 from the previous one exceeds 4.0 counts as new and
        // resets path, stall count and cooldown; the first call always does this.
        if (this.amt$destination == null || this.amt$destination.method_1025(destination) > 4.0) {
            this.amt$recoveryPath = null;
            this.amt$stalledTicks = 0;
            this.amt$retryTicks = 0;
        }
        this.amt$destination = destination;
        if (this.amt$retryTicks > 0) {
            this.amt$retryTicks--;
        }

        // A tick counts as stalled when movement since the last tick is below 0.0025 and the
        // target is still beyond 2.25, both measured by method_1025; any other tick resets the
        // count.
        if (this.amt$lastPosition != null
            && position.method_1025(this.amt$lastPosition) < 0.0025
            && position.method_1025(destination) > 2.25) {
            this.amt$stalledTicks++;
        } else {
            this.amt$stalledTicks = 0;
        }
        this.amt$lastPosition = position;

        // Needs 20 consecutive stalled ticks, no running cooldown, and field_5976 or field_5992
        // set.
        if (this.amt$stalledTicks >= 20
            && this.amt$retryTicks == 0
            && (this.field_6371.field_5976 || this.field_6371.field_5992)) {
            // Created once per controller, bound to the mob's level at that moment.
            if (this.amt$recoveryNavigation == null) {
                this.amt$recoveryNavigation = new class_1407(this.field_6371, this.field_6371.method_37908());
                this.amt$recoveryNavigation.method_6354(true);
            }
            this.amt$recoveryPath = this.amt$recoveryNavigation.method_6348(class_2338.method_49638(destination), 1);
            this.amt$retryTicks = 60;
            this.amt$stalledTicks = 0;
        }

        class_11 recoveryPath = this.amt$recoveryPath;
        if (recoveryPath == null) {
            return;
        }
        // Waypoints within 1.0 of the mob are consumed; a finished path is dropped so later ticks
        // aim straight at the target.
        while (!recoveryPath.method_46()
            && position.method_1025(recoveryPath.method_49(this.field_6371)) < 1.0D) {
            recoveryPath.method_44();
        }
        if (recoveryPath.method_46()) {
            this.amt$recoveryPath = null;
            return;
        }

        class_243 waypoint = recoveryPath.method_49(this.field_6371);
        // The target is saved so the RETURN hook can restore it; amt$redirected limits the restore
        // to calls that changed it.
        this.amt$originalX = this.field_6370;
        this.amt$originalY = this.field_6369;
        this.amt$originalZ = this.field_6367;
        this.field_6370 = waypoint.field_1352;
        this.field_6369 = waypoint.field_1351;
        this.field_6367 = waypoint.field_1350;
        this.amt$redirected = true;
    }

    @Inject(method = "method_6240", remap = false, at = @At("RETURN"))
    private void amt$restoreDestination(CallbackInfo callbackInfo) {
        if (!this.amt$redirected) {
            return;
        }
        this.field_6370 = this.amt$originalX;
        this.field_6369 = this.amt$originalY;
        this.field_6367 = this.amt$originalZ;
        // Forces the operation back to field_6378 so the next call still passes the HEAD check,
        // even if method_6240 changed it.
        this.field_6374 = class_1335.class_1336.field_6378;
        this.amt$redirected = false;
    }
}
