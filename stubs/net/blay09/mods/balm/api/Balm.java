// Stand-in for Balm's Balm: gives the event hub.
package net.blay09.mods.balm.api;

import net.blay09.mods.balm.api.event.BalmEvents;

public final class Balm {
    private static final BalmEvents EVENTS = new BalmEvents();

    public static BalmEvents getEvents() {
        return EVENTS;
    }
}
