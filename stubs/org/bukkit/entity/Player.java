// Stand-in for the Bukkit API: an online player, shown on the server console.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final Inventory inventory = new Inventory();
	private boolean op;
	private boolean online = true;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private double health = 20;
	private int foodLevel = 20;
	private int level;
	private float exp;
	private int fireTicks;
	private float walkSpeed = 0.2F;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return this.name;
	}

	public void sendMessage(String msg) {
		Bukkit.getServer().print("[" + this.name + "] " + msg);
	}

	/**
	 * Only nodes added with addPermission count, so op status grants none here, unlike Bukkit,
	 * where an op holds any node that defaults to op.
	 */
	public boolean hasPermission(String node) {
		return this.permissions.contains(node);
	}

	public void addPermission(String node) {
		this.permissions.add(node);
	}

	public boolean isOp() {
		return this.op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean isOnline() {
		return this.online;
	}

	/**
	 * The kicked player only goes offline here and stays in the server's player list.
	 */
	public void kickPlayer(String reason) {
		this.online = false;
		Bukkit.getServer().print(this.name + " was kicked: " + reason);
	}

	public Location getLocation() {
		return this.location.clone();
	}

	public void teleport(Location location) {
		this.location = location.clone();
	}

	public World getWorld() {
		return this.location.getWorld();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public void damage(double amount) {
		this.health = Math.max(0, this.health - amount);
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public int getLevel() {
		return this.level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public float getExp() {
		return this.exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public void setFireTicks(int ticks) {
		this.fireTicks = ticks;
	}

	public void setWalkSpeed(float speed) {
		this.walkSpeed = speed;
	}

	public Inventory getInventory() {
		return this.inventory;
	}

	public void playSound(Location loc, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print("[" + this.name + "] hears " + sound);
	}

	public String toString() {
		return this.name + " at " + this.location + ", velocity " + this.velocity + ", health " + this.health
				+ ", food " + this.foodLevel + ", level " + this.level + ", exp " + this.exp + ", fire ticks "
				+ this.fireTicks + ", walk speed " + this.walkSpeed + ", inventory " + this.inventory + ", online "
				+ this.online;
	}
}
