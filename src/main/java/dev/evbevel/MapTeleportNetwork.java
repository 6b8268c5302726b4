/*
 * Turns waystone travel requests from the client into server-side Waystones teleports and sends
 * the results back to the client. Map requests (TravelRequest) and selection-menu requests
 * (MenuTravelRequest) are both validated on the server and then passed to handleTravel.
 * handleTravel picks a warp mode, builds a Waystones teleport context, and either teleports at
 * once or hands a deferred teleport to CoolTravelManager. Failures are turned into player messages
 * by notifyFailure. The three client-bound records hand their data to ClientMapCloser on the
 * client thread. register must run before any of the send methods are used.
 */
package dev.evbevel;

import java.util.UUID;
import java.util.function.Supplier;

import net.blay09.mods.waystones.api.IWaystone;
import net.blay09.mods.waystones.api.IWaystoneTeleportContext;
import net.blay09.mods.waystones.api.TeleportDestination;
import net.blay09.mods.waystones.api.WaystoneTeleportError;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.blay09.mods.waystones.core.PlayerWaystoneManager;
import net.blay09.mods.waystones.core.WarpMode;
import net.blay09.mods.waystones.menu.WaystoneSelectionMenu;
import net.blay09.mods.waystones.tag.ModItemTags;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class MapTeleportNetwork {
    private static final String PROTOCOL = "1";
    /**
     * Both the client-side and server-side version checks accept only "1", so a peer reporting any
     * other version for this channel is refused.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(EvbeVel.MOD_ID, "main"),
        () -> PROTOCOL,
        PROTOCOL::equals,
        PROTOCOL::equals
    );

    private MapTeleportNetwork() {
    }

    public static void register() {
        // The discriminators 0 to 4 identify each message type on the wire, so both sides must
        // register the same type under the same index.
        CHANNEL.messageBuilder(TravelRequest.class, 0, NetworkDirection.PLAY_TO_SERVER)
            .encoder(TravelRequest::encode)
            .decoder(TravelRequest::decode)
            .consumerMainThread(TravelRequest::handle)
            .add();
        // TravelSucceeded has no payload: the encoder writes nothing and the decoder just builds a
        // new instance.
        CHANNEL.messageBuilder(TravelSucceeded.class, 1, NetworkDirection.PLAY_TO_CLIENT)
            .encoder((message, buffer) -> {
            })
            .decoder(buffer -> new TravelSucceeded())
            .consumerMainThread(TravelSucceeded::handle)
            .add();
        CHANNEL.messageBuilder(TravelStarted.class, 2, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(TravelStarted::encode)
            .decoder(TravelStarted::decode)
            .consumerMainThread(TravelStarted::handle)
            .add();
        CHANNEL.messageBuilder(MenuTravelRequest.class, 3, NetworkDirection.PLAY_TO_SERVER)
            .encoder(MenuTravelRequest::encode)
            .decoder(MenuTravelRequest::decode)
            .consumerMainThread(MenuTravelRequest::handle)
            .add();
        CHANNEL.messageBuilder(TravelFinished.class, 4, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(TravelFinished::encode)
            .decoder(TravelFinished::decode)
            .consumerMainThread(TravelFinished::handle)
            .add();
    }

    public static void requestTravel(UUID waystoneId) {
        CHANNEL.send(PacketDistributor.SERVER.noArg(), new TravelRequest(waystoneId));
    }

    public static void requestMenuTravel(UUID waystoneId) {
        CHANNEL.send(PacketDistributor.SERVER.noArg(), new MenuTravelRequest(waystoneId));
    }

    static void startTravelAnimation(ServerPlayer player, float yaw, float pitch) {
        // Sent only to the given player, carrying the view angles that the client's animation
        // starts from.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new TravelStarted(yaw, pitch));
    }

    static void finishTravelAnimation(ServerPlayer player, float yaw, float pitch, boolean success) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new TravelFinished(yaw, pitch, success));
    }

    private record TravelRequest(UUID waystoneId) {
        private static void encode(TravelRequest message, FriendlyByteBuf buffer) {
            buffer.m_130077_(message.waystoneId());
        }

        private static TravelRequest decode(FriendlyByteBuf buffer) {
            return new TravelRequest(buffer.m_130259_());
        }

        /**
         * Used for map travel. The waystone must exist on the player's server and be activated for
         * this player; otherwise the player gets one of the two messages and nothing else happens.
         * The packet is marked handled even when there is no sender.
         */
        private static void handle(TravelRequest message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            ServerPlayer player = context.getSender();
            if (player != null) {
                WaystonesAPI.getWaystone(player.m_20194_(), message.waystoneId()).ifPresentOrElse(
                    waystone -> {
                        if (!WaystonesAPI.isWaystoneActivated(player, waystone)) {
                            player.m_5661_(Component.m_237113_("You have not unlocked that Waystone."), false);
                            return;
                        }
                        // Passing true as mapRequest enables the config-driven Warp Stone
                        // requirement and cooldown bypass; the warp mode and source waystone are
                        // derived inside handleTravel, so null is passed for both.
                        handleTravel(player, waystone, null, null, true);
                    },
                    () -> player.m_5661_(Component.m_237113_("That Waystone is no longer available."), false)
                );
            }
            context.setPacketHandled(true);
        }
    }

    private record MenuTravelRequest(UUID waystoneId) {
        private static void encode(MenuTravelRequest message, FriendlyByteBuf buffer) {
            buffer.m_130077_(message.waystoneId());
        }

        private static MenuTravelRequest decode(FriendlyByteBuf buffer) {
            return new MenuTravelRequest(buffer.m_130259_());
        }

        private static void handle(MenuTravelRequest message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            ServerPlayer player = context.getSender();
            // Menu travel is accepted only while the checked field holds a WaystoneSelectionMenu.
            // The id must also be one of that menu's listed waystones, so a client cannot name any
            // other destination through this path.
            if (player != null && player.f_36096_ instanceof WaystoneSelectionMenu menu) {
                boolean isMenuDestination = menu.getWaystones().stream()
                    .anyMatch(waystone -> waystone.getWaystoneUid().equals(message.waystoneId()));
                if (!isMenuDestination) {
                    player.m_5661_(Component.m_237113_("That Waystone is not available in this menu."), false);
                } else {
                    WaystonesAPI.getWaystone(player.m_20194_(), message.waystoneId()).ifPresentOrElse(
                        waystone -> handleTravel(player, waystone, menu.getWarpMode(), menu.getWaystoneFrom(), false),
                        () -> player.m_5661_(Component.m_237113_("That Waystone is no longer available."), false)
                    );
                }
                player.m_6915_();
            }
            context.setPacketHandled(true);
        }
    }

    private static void handleTravel(ServerPlayer player, IWaystone waystone, WarpMode requestedMode, IWaystone fromWaystone,
        boolean mapRequest) {
        // Both options apply only to map requests. For example, when a menu request arrives with
        // REQUIRE_WARPSTONE on, requireWarpstone is still false.
        boolean requireWarpstone = mapRequest && EvbeVelConfig.REQUIRE_WARPSTONE.get();
        boolean ignoreCooldowns = mapRequest && EvbeVelConfig.IGNORE_ALL_COOLDOWNS.get();
        // Map requests use WARP_STONE when a Warp Stone is required and INVENTORY_BUTTON
        // otherwise. Menu requests keep whatever mode the menu reported.
        WarpMode warpMode = mapRequest
            ? (requireWarpstone ? WarpMode.WARP_STONE : WarpMode.INVENTORY_BUTTON)
            : requestedMode;
        // When no Warp Stone is required, the fallback stack is never checked or attached to the
        // context.
        ItemStack warpstone = requireWarpstone ? findWarpstone(player) : ItemStack.f_41583_;
        if (requireWarpstone && warpstone.m_41619_()) {
            player.m_5661_(Component.m_237113_("You need a Warp Stone in your inventory to travel."), false);
            return;
        }
        // Only the Warp Stone cooldown is checked up front. For other modes, a cooldown surfaces
        // later as a WarpModeRejected error and is reported by notifyFailure.
        if (!ignoreCooldowns && requireWarpstone) {
            long cooldownMillis = PlayerWaystoneManager.getWarpStoneCooldownLeft(player);
            if (cooldownMillis > 0L) {
                notifyCooldown(player, "Warp Stone", cooldownMillis);
                return;
            }
        }
        // The left branch carries a usable context and the right branch carries the error
        // explaining why none could be built.
        WaystonesAPI.createDefaultTeleportContext(player, waystone, warpMode, fromWaystone).ifLeft(teleportContext -> {
            if (requireWarpstone) {
                teleportContext.setWarpItem(warpstone);
            }
            if (ignoreCooldowns) {
                // Switch to a custom warp mode without cooldown, keeping the XP cost computed for the original mode
                int xpCost = teleportContext.getXpCost();
                teleportContext.setWarpMode(WarpMode.CUSTOM);
                teleportContext.setXpCost(xpCost);
                // With the cooldown at zero and the warp item not consumed, a map trip made under
                // the bypass leaves the Warp Stone and the cooldown as they were, while the XP
                // cost still applies.
                teleportContext.setCooldown(0);
                teleportContext.setConsumesWarpItem(false);
            }
            TeleportDestination destination = teleportContext.getDestination();
            // Animated travel needs the config switch and the COOL_TRAVEL game rule. When
            // COOL_TRAVEL_OVERWORLD_ONLY is on, both the player's current level and the
            // destination level must also have the dimension key compared here.
            boolean coolTravel = EvbeVelConfig.COOL_TRAVEL.get()
                && player.m_284548_().m_46469_().m_46207_(ModGameRules.COOL_TRAVEL)
                && (!EvbeVelConfig.COOL_TRAVEL_OVERWORLD_ONLY.get()
                    || (player.m_9236_().m_46472_() == Level.f_46428_ && destination.getLevel().m_46472_() == Level.f_46428_));
            if (coolTravel) {
                // The teleport is deferred to the callback, which reuses this same context. It
                // passes sendSuccess as false, so no TravelSucceeded packet follows an animated
                // trip.
                CoolTravelManager.start(player, destination.getLevel(), destination.getLocation(),
                    EvbeVelConfig.COOL_TRAVEL_ASCENT_SECONDS.get(),
                    EvbeVelConfig.COOL_TRAVEL_MOVE_SECONDS.get(),
                    EvbeVelConfig.COOL_TRAVEL_DESCENT_SECONDS.get(),
                    () -> tryTeleport(player, waystone, teleportContext, warpMode, ignoreCooldowns, false));
            } else {
                // Immediate teleport; on success the client receives TravelSucceeded, which closes
                // the map screen through ClientMapCloser.
                tryTeleport(player, waystone, teleportContext, warpMode, ignoreCooldowns, true);
            }
        }).ifRight(error -> notifyFailure(player, waystone, error, warpMode, ignoreCooldowns));
    }

    /**
     * Scans two inventory lists in order and returns the first stack carrying the WARP_STONES tag,
     * so a match in the first list wins over one in the second. If neither list has a match, the
     * fallback stack is returned.
     */
    private static ItemStack findWarpstone(ServerPlayer player) {
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_204117_(ModItemTags.WARP_STONES)) return stack;
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            if (stack.m_204117_(ModItemTags.WARP_STONES)) return stack;
        }
        return ItemStack.f_41583_;
    }

    private static boolean tryTeleport(ServerPlayer player, IWaystone waystone, IWaystoneTeleportContext teleportContext,
        WarpMode warpMode, boolean ignoreCooldowns, boolean sendSuccess) {
        // A one-element array lets the lambda record success, because a captured local variable
        // cannot be reassigned inside it.
        boolean[] succeeded = {false};
        WaystonesAPI.tryTeleport(teleportContext).ifLeft(entities -> {
            succeeded[0] = true;
            if (sendSuccess) {
                CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new TravelSucceeded());
            }
        }).ifRight(error -> notifyFailure(player, waystone, error, warpMode, ignoreCooldowns));
        return succeeded[0];
    }

    private static void notifyFailure(ServerPlayer player, IWaystone waystone, WaystoneTeleportError error,
        WarpMode warpMode, boolean ignoreCooldowns) {
        // The reported cost is predicted again from the warp mode rather than read from the
        // context, so under the cooldown bypass it reflects the cost computed for the chosen mode.
        if (error instanceof WaystoneTeleportError.NotEnoughXp) {
            int cost = PlayerWaystoneManager.predictExperienceLevelCost(player, waystone, warpMode, null);
            player.m_5661_(Component.m_237113_("You need " + cost + " experience levels to travel to this Waystone."), false);
            return;
        }
        // A rejected warp mode is diagnosed in order: cooldown first (unless cooldowns are
        // ignored), then too few levels, then a generic message. WARP_STONE reads the Warp Stone
        // cooldown; any other mode, including menu modes, reads the inventory button cooldown.
        if (error instanceof WaystoneTeleportError.WarpModeRejected) {
            if (!ignoreCooldowns) {
                long cooldownMillis = warpMode == WarpMode.WARP_STONE
                    ? PlayerWaystoneManager.getWarpStoneCooldownLeft(player)
                    : PlayerWaystoneManager.getInventoryButtonCooldownLeft(player);
                if (cooldownMillis > 0L) {
                    notifyCooldown(player, warpMode == WarpMode.WARP_STONE ? "Warp Stone" : "Waystone travel",
                        cooldownMillis);
                    return;
                }
            }
            int cost = PlayerWaystoneManager.predictExperienceLevelCost(player, waystone, warpMode, null);
            // The predicted cost is compared with the player's f_36078_ field before falling back
            // to the generic rejection text.
            if (player.f_36078_ < cost) {
                player.m_5661_(Component.m_237113_("You need " + cost + " experience levels to travel to this Waystone."), false);
                return;
            }
            player.m_5661_(Component.m_237113_("Waystones rejected this travel request. Check that the destination is an activated Waystone and that Waystone travel is available."), false);
            return;
        }

        // Other errors use their translation key when they have one; otherwise the message names
        // the error class.
        String key = error.getTranslationKey();
        if (key != null) {
            player.m_5661_(Component.m_237115_(key), false);
        } else {
            player.m_5661_(Component.m_237113_("Waystone travel failed: " + error.getClass().getSimpleName()), false);
        }
    }

    private static void notifyCooldown(ServerPlayer player, String source, long cooldownMillis) {
        // Rounds up to whole seconds, so a partial second still shows as one more. For example,
        // 1500 ms gives (1500 + 999) / 1000 = 2, 1000 ms gives 1, and 1 ms gives 1.
        long seconds = (cooldownMillis + 999L) / 1000L;
        player.m_5661_(Component.m_237113_(source + " is on cooldown for " + seconds + " more seconds."), false);
    }

    private record TravelSucceeded() {
        private static void handle(TravelSucceeded message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            // The work is queued on the main thread and runs only on the client distribution, so a
            // server never touches ClientMapCloser.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientMapCloser::closeJourneyMap));
            context.setPacketHandled(true);
        }
    }

    private record TravelStarted(float yaw, float pitch) {
        private static void encode(TravelStarted message, FriendlyByteBuf buffer) {
            // The write order here must match the read order in decode. Java evaluates constructor
            // arguments left to right, so the first readFloat there becomes yaw.
            buffer.writeFloat(message.yaw());
            buffer.writeFloat(message.pitch());
        }

        private static TravelStarted decode(FriendlyByteBuf buffer) {
            return new TravelStarted(buffer.readFloat(), buffer.readFloat());
        }

        private static void handle(TravelStarted message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientMapCloser.startCoolTravel(message.yaw(), message.pitch())));
            context.setPacketHandled(true);
        }
    }

    private record TravelFinished(float yaw, float pitch, boolean success) {
        private static void encode(TravelFinished message, FriendlyByteBuf buffer) {
            buffer.writeFloat(message.yaw());
            buffer.writeFloat(message.pitch());
            // The success flag follows the two angles, and decode reads it last in the same order.
            buffer.writeBoolean(message.success());
        }

        private static TravelFinished decode(FriendlyByteBuf buffer) {
            return new TravelFinished(buffer.readFloat(), buffer.readFloat(), buffer.readBoolean());
        }

        private static void handle(TravelFinished message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientMapCloser.finishCoolTravel(message.yaw(), message.pitch(), message.success())));
            context.setPacketHandled(true);
        }
    }
}
