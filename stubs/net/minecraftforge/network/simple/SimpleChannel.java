// Stand-in for Forge's SimpleChannel: each message is encoded, decoded and handled on the other side of the integrated game.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        // The id is ignored here, and messages are looked up by class alone.
        return new MessageBuilder<>(type, direction);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MessageBuilder<M> registration = (MessageBuilder<M>) messages.get(message.getClass());
        if (registration == null || registration.direction != target.direction()) {
            throw new IllegalStateException("Refused " + message.getClass().getSimpleName() + " going " + target.direction());
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        registration.encoder.accept(message, buffer);
        M decoded = registration.decoder.apply(buffer);
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            return;
        }
        ServerPlayer sender = null;
        // A message to any player but the local one is dropped, not sent over the network as Forge
        // would send it.
        if (target.direction() == NetworkDirection.PLAY_TO_SERVER) {
            sender = minecraft.getSingleplayerServer().getPlayer(minecraft.f_91074_.m_20148_());
        } else if (!((Entity) target.player().get()).m_20148_().equals(minecraft.f_91074_.m_20148_())) {
            return;
        }
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The handler runs at once on the calling thread, whereas Forge's consumerMainThread
        // queues it for the main thread.
        registration.consumer.accept(decoded, () -> context);
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type, NetworkDirection direction) {
            this.type = type;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            messages.put(type, this);
        }
    }
}
