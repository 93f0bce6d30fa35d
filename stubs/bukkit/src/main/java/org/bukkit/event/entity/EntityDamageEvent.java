// Stand-in for the Bukkit API (see README): only the members that the plug-ins call.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {
	private boolean cancelled;

	public EntityDamageEvent(Entity damagee) {
		super(damagee);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
