// Stand-in for Forge's ScreenEvent: a screen's init, and mouse and key presses before the screen gets them.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static class Init {
        public static class Post extends ScreenEvent {
            public Post(Screen screen) {
                super(screen);
            }

            public void addListener(GuiEventListener listener) {
                // The listener is added only to the children list, while Forge also registers it
                // for drawing and narration.
                getScreen().m_6702_().add(listener);
            }
        }
    }

    public static class MouseButtonPressed {
        public static class Pre extends ScreenEvent {
            private final double mouseX;
            private final double mouseY;
            private final int button;

            public Pre(Screen screen, double mouseX, double mouseY, int button) {
                super(screen);
                this.mouseX = mouseX;
                this.mouseY = mouseY;
                this.button = button;
            }

            public double getMouseX() {
                return mouseX;
            }

            public double getMouseY() {
                return mouseY;
            }

            public int getButton() {
                return button;
            }
        }
    }

    public static class KeyPressed {
        public static class Pre extends ScreenEvent {
            private final int keyCode;

            /**
             * Scan code and modifiers are absent here, unlike Forge's event.
             */
            public Pre(Screen screen, int keyCode) {
                super(screen);
                this.keyCode = keyCode;
            }

            public int getKeyCode() {
                return keyCode;
            }
        }
    }
}
