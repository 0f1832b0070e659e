/*
 * Adds stuck detection and detour steering to a flying move controller on the server. A head hook
 * on tick tracks how the mob moves toward the wanted point. After 20 stalled ticks while
 * colliding, it builds a flying path to that point. While the path lasts, the hook swaps the
 * wanted coordinates for the next waypoint before the controller's own tick runs. A return hook
 * puts the saved coordinates back, so the swap lasts only one tick; the fields carry state between
 * ticks and between the two hooks.
 */
package org.galderen.amt.neoforge.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.github.alexthe666.alexsmobs.entity.ai.FlightMoveController")
abstract class FlightRecoveryMixin extends MoveControl {
    /**
     * Position seen on the previous tick, used to measure movement per tick; it is null after a
     * reset, so the first tick after a reset never counts as stalled.
     */
    @Unique private Vec3 amt$lastPosition;
    @Unique private Vec3 amt$destination;
    @Unique private Path amt$recoveryPath;
    @Unique private FlyingPathNavigation amt$recoveryNavigation;
    @Unique private int amt$stalledTicks;
    @Unique private int amt$retryTicks;
    /**
     * Wanted coordinates saved by the head hook and written back by the return hook, but only
     * while amt$redirected is set.
     */
    @Unique private double amt$originalX;
    @Unique private double amt$originalY;
    @Unique private double amt$originalZ;
    @Unique private boolean amt$redirected;

    protected FlightRecoveryMixin(Mob mob) {
        super(mob);
    }

    @Inject(method = "tick", at = @At("HEAD"), remap = false)
    private void amt$recoverFlight(CallbackInfo callback) {
        // On the client side, or with no move in progress, tracking is dropped so a later move
        // starts fresh; the retry cooldown and the last destination are kept.
        if (this.mob.level().isClientSide || this.operation != Operation.MOVE_TO) {
            this.amt$lastPosition = null;
            this.amt$recoveryPath = null;
            this.amt$stalledTicks = 0;
            return;
        }

        Vec3 position = this.mob.position();
        Vec3 destination = new Vec3(this.wantedX, this.wantedY, this.wantedZ);
        // A target that moves more than 2 blocks (4.0 is the squared distance) counts as a new
        // destination, which discards any detour and the cooldown.
        if (this.amt$destination == null || this.amt$destination.distanceToSqr(destination) > 4.0D) {
            this.amt$recoveryPath = null;
            this.amt$stalledTicks = 0;
            this.amt$retryTicks = 0;
        }
        this.amt$destination = destination;

        if (this.amt$retryTicks > 0) {
            --this.amt$retryTicks;
        }

        // Stalled means moving under 0.05 blocks this tick (0.0025 squared) while still more than
        // 1.5 blocks (2.25 squared) from the target. For example, a shift of 0.03 blocks at 5
        // blocks away adds a tick, and any larger move resets the count.
        if (this.amt$lastPosition != null && position.distanceToSqr(this.amt$lastPosition) < 0.0025D && position.distanceToSqr(destination) > 2.25D) {
            ++this.amt$stalledTicks;
        } else {
            this.amt$stalledTicks = 0;
        }
        this.amt$lastPosition = position;

        // Stuck against a block for a while: compute a detour path to the destination
        if (this.amt$stalledTicks >= 20 && this.amt$retryTicks == 0 && (this.mob.horizontalCollision || this.mob.verticalCollision)) {
            // The navigation is built once per controller and reused for later detours.
            if (this.amt$recoveryNavigation == null) {
                this.amt$recoveryNavigation = new FlyingPathNavigation(this.mob, this.mob.level());
                this.amt$recoveryNavigation.setCanFloat(true);
            }
            // Accuracy 1 lets the path end within a block of the target. The 60-tick cooldown
            // stops a new path being computed every tick. A null path is handled by the check just
            // below.
            this.amt$recoveryPath = this.amt$recoveryNavigation.createPath(BlockPos.containing(destination), 1);
            this.amt$retryTicks = 60;
            this.amt$stalledTicks = 0;
        }

        Path path = this.amt$recoveryPath;
        if (path == null) {
            return;
        }
        // Skips waypoints already within 1 block (squared distance 1.0), so steering always aims
        // ahead of the mob.
        while (!path.isDone() && position.distanceToSqr(path.getNextEntityPos(this.mob)) < 1.0D) {
            path.advance();
        }
        if (path.isDone()) {
            this.amt$recoveryPath = null;
            return;
        }

        // Steer toward the next waypoint for this tick; the real target is restored on return
        Vec3 waypoint = path.getNextEntityPos(this.mob);
        this.amt$originalX = this.wantedX;
        this.amt$originalY = this.wantedY;
        this.amt$originalZ = this.wantedZ;
        this.wantedX = waypoint.x;
        this.wantedY = waypoint.y;
        this.wantedZ = waypoint.z;
        this.amt$redirected = true;
    }

    @Inject(method = "tick", at = @At("RETURN"), remap = false)
    private void amt$restoreDestination(CallbackInfo callback) {
        if (!this.amt$redirected) {
            return;
        }
        this.wantedX = this.amt$originalX;
        this.wantedY = this.amt$originalY;
        this.wantedZ = this.amt$originalZ;
        // MOVE_TO is restored as well, because the head hook acts only when the operation is
        // MOVE_TO and the wrapped tick may have changed it.
        this.operation = Operation.MOVE_TO;
        this.amt$redirected = false;
    }
}
