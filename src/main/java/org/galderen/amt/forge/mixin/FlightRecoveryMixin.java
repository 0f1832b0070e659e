/*
 * Adds stuck recovery to the flying move controller's tick on levels whose f_46443_ is false. The
 * HEAD hook tracks progress toward the target in f_24975_/f_24976_/f_24977_. After 20 stalled
 * ticks while f_19862_ or f_19863_ is set, it builds a path with a private FlyingPathNavigation.
 * While that path lasts, the target fields are pointed at its next node only for the body of tick.
 * The RETURN hook then puts back the real target, so other code keeps seeing it. The two hooks
 * share the saved coordinates and the amt$redirected flag.
 */
package org.galderen.amt.forge.mixin;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.github.alexthe666.alexsmobs.entity.ai.FlightMoveController")
abstract class FlightRecoveryMixin extends MoveControl {
    @Unique private net.minecraft.world.phys.Vec3 amt$lastPosition;
    /**
     * Last target seen. A move of more than 2 blocks (squared distance over 4) counts as a new
     * target and resets recovery.
     */
    @Unique private net.minecraft.world.phys.Vec3 amt$destination;
    @Unique private net.minecraft.world.level.pathfinder.Path amt$recoveryPath;
    @Unique private FlyingPathNavigation amt$recoveryNavigation;
    /**
     * Consecutive ticks stalled; it reaches 20 before a path is requested.
     */
    @Unique private int amt$stalledTicks;
    /**
     * Cooldown after each path request, set to 60 ticks, so paths are rebuilt at most once per 60
     * ticks for the same target.
     */
    @Unique private int amt$retryTicks;
    @Unique private double amt$originalX;
    @Unique private double amt$originalY;
    @Unique private double amt$originalZ;
    /**
     * Set only when the HEAD hook overwrote the target; the RETURN hook restores the target and
     * clears the flag.
     */
    @Unique private boolean amt$redirected;

    protected FlightRecoveryMixin(Mob mob) {
        super(mob);
    }

    @Inject(method = {"m_8126_", "tick"}, remap = false, at = @At("HEAD"))
    private void amt$recoverFlight(CallbackInfo ci) {
        // Leaving MOVE_TO or running on a level with f_46443_ set drops the recovery path and
        // stall count, so stale state cannot resume later.
        if (this.f_24974_.m_9236_().f_46443_ || this.f_24981_ != MoveControl.Operation.MOVE_TO) {
            this.amt$lastPosition = null;
            this.amt$recoveryPath = null;
            this.amt$stalledTicks = 0;
            return;
        }
        net.minecraft.world.phys.Vec3 pos = this.f_24974_.m_20182_();
        net.minecraft.world.phys.Vec3 target = new net.minecraft.world.phys.Vec3(this.f_24975_, this.f_24976_, this.f_24977_);
        if (this.amt$destination == null || this.amt$destination.m_82557_(target) > 4.0D) {
            this.amt$recoveryPath = null;
            this.amt$stalledTicks = 0;
            this.amt$retryTicks = 0;
        }
        this.amt$destination = target;
        if (this.amt$retryTicks > 0) {
            --this.amt$retryTicks;
        }

        // Stalled means the mob moved under 0.05 blocks (squared 0.0025) since the last tick while
        // still over 1.5 blocks (squared 2.25) from the target.
        if (this.amt$lastPosition != null && pos.m_82557_(this.amt$lastPosition) < 0.0025D && pos.m_82557_(target) > 2.25D) {
            ++this.amt$stalledTicks;
        } else {
            this.amt$stalledTicks = 0;
        }
        this.amt$lastPosition = pos;

        if (this.amt$stalledTicks >= 20 && this.amt$retryTicks == 0 && (this.f_24974_.f_19862_ || this.f_24974_.f_19863_)) {
            if (this.amt$recoveryNavigation == null) {
                // Created once per controller and reused. Its setting is applied on first creation
                // only.
                this.amt$recoveryNavigation = new FlyingPathNavigation(this.f_24974_, this.f_24974_.m_9236_());
                this.amt$recoveryNavigation.m_7008_(true);
            }
            this.amt$recoveryPath = this.amt$recoveryNavigation.m_7864_(net.minecraft.core.BlockPos.m_274446_(target), 1);
            this.amt$retryTicks = 60;
            this.amt$stalledTicks = 0;
        }

        net.minecraft.world.level.pathfinder.Path path = this.amt$recoveryPath;
        if (path == null) {
            return;
        }
        // Skips path nodes already within 1 block (squared distance under 1), so the mob steers
        // toward the first node still ahead.
        while (!path.m_77392_() && pos.m_82557_(path.m_77380_(this.f_24974_)) < 1.0D) {
            path.m_77374_();
        }
        if (path.m_77392_()) {
            this.amt$recoveryPath = null;
            return;
        }

        net.minecraft.world.phys.Vec3 next = path.m_77380_(this.f_24974_);
        this.amt$originalX = this.f_24975_;
        this.amt$originalY = this.f_24976_;
        this.amt$originalZ = this.f_24977_;
        this.f_24975_ = next.f_82479_;
        this.f_24976_ = next.f_82480_;
        this.f_24977_ = next.f_82481_;
        this.amt$redirected = true;
    }

    @Inject(method = {"m_8126_", "tick"}, remap = false, at = @At("RETURN"))
    private void amt$restoreDestination(CallbackInfo ci) {
        if (!this.amt$redirected) {
            return;
        }
        this.f_24975_ = this.amt$originalX;
        this.f_24976_ = this.amt$originalY;
        this.f_24977_ = this.amt$originalZ;
        // Forcing MOVE_TO keeps the next tick past the check at the top of the HEAD hook, so the
        // recovery path is followed on later ticks.
        this.f_24981_ = MoveControl.Operation.MOVE_TO;
        this.amt$redirected = false;
    }
}
