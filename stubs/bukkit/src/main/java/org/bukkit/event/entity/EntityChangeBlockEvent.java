// Stand-in for the Bukkit API (see README): only the members that the plug-ins call.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityChangeBlockEvent extends EntityEvent {
	private boolean cancelled;

	public EntityChangeBlockEvent(Entity what) {
		super(what);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
