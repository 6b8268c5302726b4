/*
 * Server side of the cool travel flight. start snapshots the player's position, rotation, flight
 * abilities and game type into an ActiveTravel, switches the player to spectator and stores the
 * travel in ACTIVE_TRAVELS under m_20148_. Each server player tick end advances it through a
 * smoothed climb to TRAVEL_HEIGHT, a horizontal move at that height and a smoothed descent onto
 * the destination, repositioning the player every tick. finish restores the game type, runs
 * completeTeleport and then either leaves the player at the destination or sends them back. The
 * checks in tick, logout and server stop restore the origin instead, and MapTeleportNetwork is
 * told when the animation starts and when finish or cancel ends it.
 */
package dev.evbevel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = EvbeVel.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CoolTravelManager {
    /**
     * Absolute Y used as the cruising altitude for every flight, whatever the start or destination
     * height.
     */
    private static final double TRAVEL_HEIGHT = 400.0D;
    /**
     * Longest horizontal stretch shown at each end of a long trip; trips longer than twice this
     * set jump.
     */
    private static final double MAX_VISIBLE_LEG = 192.0D;
    static final float LOOK_DOWN_PITCH = 90.0F;
    /**
     * At most one travel per player, which start enforces; entries leave on finish, cancel, logout
     * or server stop.
     */
    private static final Map<UUID, ActiveTravel> ACTIVE_TRAVELS = new HashMap<>();

    private CoolTravelManager() {
    }

    static boolean isTravelling(ServerPlayer player) {
        return ACTIVE_TRAVELS.containsKey(player.m_20148_());
    }

    /**
     * Returns false without changes if a travel is already running. Each phase lasts its seconds
     * times 20 ticks, with a floor of one second, so 0 or -3 ascent seconds give 20 ticks. The
     * move phase is later forced to 0 ticks for a cross-dimension trip.
     */
    static boolean start(ServerPlayer player, ServerLevel destinationLevel, Vec3 destination, int ascentSeconds,
                         int moveSeconds, int descentSeconds, BooleanSupplier completeTeleport) {
        if (isTravelling(player)) {
            player.m_5661_(Component.m_237113_("A Waystone cool travel is already in progress."), false);
            return false;
        }

        // Read before spectator is applied below, so the saved game type is the one in force
        // before travel.
        GameType originalGameType = player.f_8941_.m_9290_();
        ActiveTravel travel = new ActiveTravel(player, (ServerLevel) player.m_9236_(), player.m_20185_(),
            player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_(),
            player.m_150110_().f_35935_, player.m_150110_().f_35936_, player.m_150110_().m_35942_(),
            player.m_150110_().m_35947_(), originalGameType, destinationLevel, destination.f_82479_,
            destination.f_82480_, destination.f_82481_, Math.max(1, ascentSeconds) * 20,
            Math.max(1, moveSeconds) * 20, Math.max(1, descentSeconds) * 20, completeTeleport);

        // ActiveTravel is built first so its snapshot predates the switch; if m_143403_ returns
        // false nothing is registered and the player is not moved.
        if (!player.m_143403_(GameType.SPECTATOR)) {
            player.m_5661_(Component.m_237113_("Cool travel could not start because spectator mode is unavailable."), false);
            return false;
        }

        // Registered before the first reposition, so the next player tick already advances it;
        // positionPlayer at the start point snaps the rotation to travelYaw and LOOK_DOWN_PITCH
        // before any movement.
        ACTIVE_TRAVELS.put(player.m_20148_(), travel);
        positionPlayer(player, travel.startX, travel.startY, travel.startZ, travel.travelYaw);
        MapTeleportNetwork.startTravelAnimation(player, travel.travelYaw, travel.originalPitch);
        return true;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        ActiveTravel travel = ACTIVE_TRAVELS.get(player.m_20148_());
        if (travel != null) {
            travel.tick();
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Removed first, then restored without finishing: completeTeleport is not run and no
        // client message is sent.
        ActiveTravel travel = ACTIVE_TRAVELS.remove(player.m_20148_());
        if (travel != null) {
            travel.restoreOriginAndGameMode();
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // Every travelling player is sent back to their origin and game type, iterating over a
        // copied array, and then the map is emptied; completeTeleport never runs for these.
        for (ActiveTravel travel : ACTIVE_TRAVELS.values().toArray(ActiveTravel[]::new)) {
            travel.restoreOriginAndGameMode();
        }
        ACTIVE_TRAVELS.clear();
    }

    /**
     * Used for every step of the path, so the pitch sent is always LOOK_DOWN_PITCH, and m_20256_
     * and f_19789_ are reset each time.
     */
    private static void positionPlayer(ServerPlayer player, double x, double y, double z, float yaw) {
        player.f_8906_.m_9780_(x, y, z, yaw, LOOK_DOWN_PITCH, Set.of());
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0.0F;
    }

    /**
     * Smoothstep 3t²−2t³ on progress clamped to [0,1]: 0 gives 0, 0.25 gives 0.15625, 0.5 gives
     * 0.5 and 1 gives 1, with zero slope at both ends.
     */
    private static double smooth(double progress) {
        double t = Math.max(0.0D, Math.min(1.0D, progress));
        return t * t * (3.0D - (2.0D * t));
    }

    /**
     * One player's flight: a final snapshot of the start plus the precomputed path. elapsedTicks
     * is the only clock, and completed stops any work after finish or cancel.
     */
    private static final class ActiveTravel {
        private final ServerPlayer player;
        private final ServerLevel originLevel;
        private final double startX;
        private final double startY;
        private final double startZ;
        private final float originalYaw;
        private final float travelYaw;
        private final float originalPitch;
        private final boolean wasFlying;
        private final boolean couldFly;
        private final float originalFlyingSpeed;
        private final float originalWalkingSpeed;
        private final GameType originalGameType;
        private final ServerLevel destinationLevel;
        private final double destinationX;
        private final double destinationY;
        private final double destinationZ;
        private final int ascentTicks;
        private final int moveTicks;
        private final int descentTicks;
        private final BooleanSupplier completeTeleport;
        private int elapsedTicks;
        private boolean completed;
        private final boolean jump;
        private final double legX;
        private final double legZ;
        private final boolean crossDimension;
        /**
         * Set on the first tick after ascent, so the cross-dimension m_8999_ call happens only
         * once.
         */
        private boolean switched;

        private ActiveTravel(ServerPlayer player, ServerLevel originLevel, double startX, double startY, double startZ,
                             float originalYaw, float originalPitch, boolean wasFlying, boolean couldFly,
                             float originalFlyingSpeed, float originalWalkingSpeed, GameType originalGameType,
                             ServerLevel destinationLevel, double destinationX, double destinationY, double destinationZ,
                             int ascentTicks, int moveTicks, int descentTicks, BooleanSupplier completeTeleport) {
            this.player = player;
            this.originLevel = originLevel;
            this.startX = startX;
            this.startY = startY;
            this.startZ = startZ;
            this.originalYaw = originalYaw;
            // travelYaw comes from the configured facing's resolve applied to the original yaw;
            // originalYaw is kept separately for restoring the view afterwards.
            this.travelYaw = EvbeVelConfig.COOL_TRAVEL_FACING.get().resolve(originalYaw);
            this.originalPitch = originalPitch;
            this.wasFlying = wasFlying;
            this.couldFly = couldFly;
            this.originalFlyingSpeed = originalFlyingSpeed;
            this.originalWalkingSpeed = originalWalkingSpeed;
            this.originalGameType = originalGameType;
            this.destinationLevel = destinationLevel;
            this.destinationX = destinationX;
            this.destinationY = destinationY;
            this.destinationZ = destinationZ;
            // Compares level instances. When they differ the move phase is dropped, and the player
            // is placed straight over the destination at the end of ascent.
            this.crossDimension = originLevel != destinationLevel;
            this.ascentTicks = ascentTicks;
            this.moveTicks = crossDimension ? 0 : moveTicks;
            this.descentTicks = descentTicks;
            this.completeTeleport = completeTeleport;
            double dx = destinationX - startX;
            double dz = destinationZ - startZ;
            double distance = Math.sqrt((dx * dx) + (dz * dz));
            // Example: start (0,0) to (600,800) in one level gives distance 1000 > 384, so jump is
            // true, legLength = min(192, 500) = 192, legX = 115.2 and legZ = 153.6; for a distance
            // of 300, jump is false.
            this.jump = !crossDimension && distance > MAX_VISIBLE_LEG * 2.0D;
            double legLength = Math.min(MAX_VISIBLE_LEG, distance / 2.0D);
            // The guard avoids dividing by a near-zero distance when start and destination share a
            // column.
            if (distance > 1.0E-6D) {
                this.legX = dx / distance * legLength;
                this.legZ = dz / distance * legLength;
            } else {
                this.legX = 0.0D;
                this.legZ = 0.0D;
            }
        }

        private void tick() {
            if (completed) {
                return;
            }

            // A failed check sends the player back to the origin through cancel instead of
            // continuing.
            if (!player.m_6084_() || player.m_213877_()) {
                cancel();
                return;
            }

            // elapsedTicks is 1 on the first tick, so each phase reaches progress exactly 1 on its
            // own last tick.
            elapsedTicks++;

            if (elapsedTicks <= ascentTicks) {
                double t = smooth(elapsedTicks / (double) ascentTicks);
                // Example: startY 64, 40 ascent ticks, tick 10: smooth(0.25) = 0.15625, so y = 64
                // + 336 × 0.15625 = 116.5.
                double y = lerp(startY, TRAVEL_HEIGHT, t);
                positionPlayer(player, startX, y, startZ, travelYaw);
                return;
            }

            // With moveTicks 0, this same tick falls through to the descent with descentElapsed 1,
            // so the division by moveTicks is never reached.
            if (crossDimension && !switched) {
                switched = true;
                player.m_8999_(destinationLevel, destinationX, TRAVEL_HEIGHT, destinationZ, travelYaw, LOOK_DOWN_PITCH);
                player.m_20256_(Vec3.f_82478_);
            }

            int moveElapsed = elapsedTicks - ascentTicks;
            if (moveElapsed <= moveTicks) {
                // Short trips fly the whole straight line between start and destination X/Z, with
                // the same smoothing as the vertical phases.
                if (!jump) {
                    double t = smooth(moveElapsed / (double) moveTicks);
                    double x = lerp(startX, destinationX, t);
                    double z = lerp(startZ, destinationZ, t);
                    positionPlayer(player, x, TRAVEL_HEIGHT, z, travelYaw);
                } else {
                    // long distances: show only a visible leg at each end, skipping the middle
                    int half = Math.max(1, moveTicks / 2);
                    // The first half eases in (t²) along the leg from the start. With moveTicks
                    // 60, half is 30, so tick 15 gives t 0.5 and e 0.25, placing the player 28.8,
                    // 38.4 from the start in the example above.
                    if (moveElapsed <= half) {
                        double t = moveElapsed / (double) half;
                        double e = t * t;
                        positionPlayer(player, startX + (legX * e), TRAVEL_HEIGHT, startZ + (legZ * e), travelYaw);
                    } else {
                        // The second half starts at destination minus the full leg and eases out
                        // with 1−(1−t)², so the span between the legs is never flown. With 60
                        // ticks, tick 60 gives t 1 and the exact destination; with moveTicks 1
                        // only the first half ever runs.
                        double t = (moveElapsed - half) / (double) Math.max(1, moveTicks - half);
                        double e = 1.0D - ((1.0D - t) * (1.0D - t));
                        positionPlayer(player, destinationX - (legX * (1.0D - e)), TRAVEL_HEIGHT,
                            destinationZ - (legZ * (1.0D - e)), travelYaw);
                    }
                }
                return;
            }

            // The descent stays in the destination column; the tick where descentElapsed reaches
            // descentTicks both places the player at destinationY and calls finish.
            int descentElapsed = moveElapsed - moveTicks;
            double t = smooth(descentElapsed / (double) descentTicks);
            double y = lerp(TRAVEL_HEIGHT, destinationY, t);
            positionPlayer(player, destinationX, y, destinationZ, travelYaw);
            if (descentElapsed >= descentTicks) {
                finish();
            }
        }

        /**
         * completed is set first so later tick calls do nothing. The game type is restored before
         * completeTeleport runs. When the callback returns false the player goes back to the
         * origin; otherwise flight abilities and the pre-travel view are reapplied wherever it
         * left them.
         */
        private void finish() {
            completed = true;
            player.m_143403_(originalGameType);
            boolean teleported = completeTeleport.getAsBoolean();
            if (!teleported) {
                restoreOriginAndGameMode();
            } else {
                restoreFlightState();
                restoreViewDirection();
            }
            MapTeleportNetwork.finishTravelAnimation(player, originalYaw, originalPitch, teleported);
            ACTIVE_TRAVELS.remove(player.m_20148_());
        }

        private void cancel() {
            completed = true;
            // Captured up front; when m_213877_ is true neither the restore nor the client message
            // happens.
            boolean notifyClient = !player.m_213877_();
            restoreOriginAndGameMode();
            if (notifyClient) {
                MapTeleportNetwork.finishTravelAnimation(player, originalYaw, originalPitch, false);
            }
            ACTIVE_TRAVELS.remove(player.m_20148_());
        }

        /**
         * Moves the player back to the saved level, position and rotation, then reapplies game
         * type and flight state; does nothing when m_213877_ is true.
         */
        private void restoreOriginAndGameMode() {
            if (!player.m_213877_()) {
                player.m_8999_(originLevel, startX, startY, startZ, originalYaw, originalPitch);
                player.m_20256_(Vec3.f_82478_);
                player.m_143403_(originalGameType);
                restoreFlightState();
            }
        }

        /**
         * Puts back the two flags and two speeds captured in start, then calls m_6885_ once all
         * four are set.
         */
        private void restoreFlightState() {
            Abilities abilities = player.m_150110_();
            abilities.f_35936_ = couldFly;
            abilities.f_35935_ = wasFlying;
            abilities.m_35943_(originalFlyingSpeed);
            abilities.m_35948_(originalWalkingSpeed);
            player.m_6885_();
        }

        /**
         * Sets the rotation fields to the pre-travel yaw and pitch, then resends the current
         * position through f_8906_ with that rotation.
         */
        private void restoreViewDirection() {
            player.m_146922_(originalYaw);
            player.m_5616_(originalYaw);
            player.m_5618_(originalYaw);
            player.m_146926_(originalPitch);
            player.f_8906_.m_9780_(player.m_20185_(), player.m_20186_(), player.m_20189_(), originalYaw, originalPitch, Set.of());
        }

        /**
         * Linear interpolation: amount 0 gives from, 1 gives to, 0.5 the midpoint.
         */
        private static double lerp(double from, double to, double amount) {
            return from + ((to - from) * amount);
        }
    }
}
