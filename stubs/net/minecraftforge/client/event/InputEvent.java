// Stand-in for Forge's InputEvent: mouse buttons, scrolling and keys.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class MouseButton extends InputEvent {
        public static class Pre extends MouseButton {
            public Pre(int button) {
            }
        }

        public static class Post extends MouseButton {
            public Post(int button, int action, int modifiers) {
            }
        }
    }

    public static class MouseScrollingEvent extends InputEvent {
    }

    public static class Key extends InputEvent {
        public final int key;
        public final int scanCode;

        /**
         * Action and modifiers are ignored here, while Forge's event exposes them.
         */
        public Key(int key, int scanCode, int action, int modifiers) {
            this.key = key;
            this.scanCode = scanCode;
        }
    }
}
