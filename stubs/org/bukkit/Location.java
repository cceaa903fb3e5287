// Stand-in for the Bukkit API: a position and facing in a world.
package org.bukkit;

public class Location {
	private final World world;
	/**
	 * The coordinates are final here, unlike Bukkit's Location, which has setX, setY and setZ.
	 */
	private final double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return this.world;
	}

	public double getX() {
		return this.x;
	}

	public double getY() {
		return this.y;
	}

	public double getZ() {
		return this.z;
	}

	public float getYaw() {
		return this.yaw;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public float getPitch() {
		return this.pitch;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	public Location clone() {
		return new Location(this.world, this.x, this.y, this.z, this.yaw, this.pitch);
	}

	public String toString() {
		return String.format("%s (%.1f, %.1f, %.1f) yaw %.1f pitch %.1f", this.world, this.x, this.y, this.z,
				this.yaw, this.pitch);
	}
}
