// Stand-in for Forge's Event.
package net.minecraftforge.event;

public class Event {
}
