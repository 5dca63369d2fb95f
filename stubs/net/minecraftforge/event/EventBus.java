// Stand-in for Forge's EventBus: post hands the event to every registered listener.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EventBus {
	private final List<Consumer<Event>> listeners = new ArrayList<Consumer<Event>>();

	public void register(Consumer<Event> listener) {
		listeners.add( listener );
	}

	/**
	 * Unlike Forge's bus, post returns nothing, so cancellation is never reported.
	 */
	public void post(Event e) {
		for (Consumer<Event> l : listeners)
			l.accept( e );
	}
}
