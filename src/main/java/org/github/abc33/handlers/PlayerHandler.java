/*
 * Cancels or rewinds player events for names held in three shared static lists, which other code
 * fills and empties. Each handler checks the event's player name against one list on every event,
 * so an effect lasts as long as the name stays listed.
 */
package org.github.abc33.handlers;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class PlayerHandler implements Listener{
	/**
	 * Checked with contains, an exact, case-sensitive name match.
	 */
	public static ArrayList<String> trFreezedPlayers = new ArrayList<String>();
	public static ArrayList<String> trFakeLagPlayers = new ArrayList<String>();
	public static ArrayList<String> trNoPickup = new ArrayList<String>();

	// Frozen players may still look around, but stay at their previous position
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		String name = e.getPlayer().getName();
		Location loc = e.getFrom();

		// Only the view angles of the destination are carried over, so a rewind to the start
		// position still lets the head turn.
		loc.setPitch(e.getTo().getPitch());
		loc.setYaw(e.getTo().getYaw());

		if (trFreezedPlayers.contains(name)) {
			e.setTo(loc);
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		String name = e.getPlayer().getName();

		// Fake-lag players get every interaction cancelled, so clicks have no effect.
		if (trFakeLagPlayers.contains(name)) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent e) {
		String name = e.getPlayer().getName();

		// The same fake-lag list also blocks item drops.
		if (trFakeLagPlayers.contains(name)) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlayerPickUp(PlayerPickupItemEvent e) {
		String name = e.getPlayer().getName();
		
		// Item pickup uses its own list, independent of the fake-lag list.
		if (trNoPickup.contains(name)) {
			e.setCancelled(true);
		}
	}

}
