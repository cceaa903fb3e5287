package org.github.abc33.trolls;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.github.abc33.TrollSuite;
import org.github.abc33.handlers.PlayerHandler;

public class HTrollCmd {
	private static TrollSuite plugin;
	private static List<Sound> sounds = new ArrayList<Sound>();
	private static List<ChatColor> cols = new ArrayList<ChatColor>();
	
	/**
	 * Must run before any delayed method or config message, since those use plugin. The lists
	 * are filled in enum order.
	 */
	public static void init(TrollSuite plg) {
		plugin = plg;
		
		// Init Colors list
		for(ChatColor c : ChatColor.values())
			cols.add(c);
		
		// Init Sounds list
		for(Sound c : Sound.values())
			sounds.add(c);
	}
			
	// Freeze the location of a player
	public void trFreeze(Player p) {
		// Toggle: a listed name is removed, an unlisted one is added.
		if(!PlayerHandler.trFreezedPlayers.contains(p.getName())) {
			PlayerHandler.trFreezedPlayers.add(p.getName());
		} else {
			PlayerHandler.trFreezedPlayers.remove(p.getName());
		}
	}
	
	// Freeze the location of a player for a period of time (cooldown)
	public void trFreeze(final Player p, int cooldown) {
		PlayerHandler.trFreezedPlayers.add(p.getName());		
		// Delay is in ticks at 20 per second, so cooldown 5 gives 100 ticks.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				PlayerHandler.trFreezedPlayers.remove(p.getName());
				// Sets the walk speed back to the Bukkit default of 0.2.
				p.setWalkSpeed(0.2F);
			}
		}, cooldown * 20L);
	}
	
	public void trLift(Player p, int power) {
		// X is fixed at 1, so a lift also moves the player along +x.
		Vector lift = new Vector(1d, power, 0d);
		p.setVelocity(lift);
	}
	
	public void trPush(Player p, int power) {
		// Equal x and z give a diagonal shove, e.g. power 2 gives (2, 0, 2).
		Vector push = new Vector(power, 0, power);
		p.setVelocity(push);
	}
	
	// Removes entire inventory of a player for a given time period (cooldown)
	public void trTempRemoveInv(final Player p, int cooldown) {
		final Inventory inv = p.getInventory();
		// Contents are read before clear() so the runnable has items to give back.
		final ItemStack[] contents = inv.getContents();
		inv.clear();
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				// Empty slots come back as null and are skipped. addItem fills the first free
				// slots, so items may not return to their old slots; what finds no room is dropped.
				for(ItemStack item : contents)
					if(item != null)
						for(ItemStack left : inv.addItem(item).values())
							p.getWorld().dropItemNaturally(p.getLocation(), left);
			}
		}, cooldown * 20L);
	}
	
	// Removes experience points from a player for a period of time (cooldown), then restores them
	public void trTempRemoveExp(final Player p, int cooldown) {
		// Level and progress are kept before zeroing so the task can restore both.
		final int pLevel = p.getLevel();
		final float pExp = p.getExp();
		p.setLevel(0);
		p.setExp(0F);
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				p.setExp(pExp);
				p.setLevel(pLevel);
			}
		}, cooldown * 20L);
	}
	
	public void trHit(Player p, int power) {
		p.damage(power);
	}
	
	public void trBurn(Player p, int cooldown) {
		// Seconds to ticks, e.g. 3 seconds gives 60 fire ticks.
		p.setFireTicks(cooldown * 20);
	}
	
	// Plays random sounds to the player
	public void trSoundSpam(Player p, int repeat) {
		for(int i = 0; i < repeat; i++) {
			int rand = (int) (Math.random()*sounds.size());
			p.playSound(p.getLocation(), sounds.get(rand), 1.0F, 1.0F);
		}
	}
	
	// This random spams chat with a specified message in random color
	public void trSpammer(Player p, int repeat, String msg) {
		for(int i = 0; i < repeat; i++) {
			// Only the first 20 ChatColor constants in enum order can be picked.
			int rand = (int) (Math.random()*20);
			p.sendMessage(cols.get(rand) + msg);
		}
	}
	
	public void trStarve(Player p) {
		p.setFoodLevel(0);
	}
	
	// Toggles fake lag for a player
	public void trFakeLag(Player p) {
		if(!PlayerHandler.trFakeLagPlayers.contains(p.getName())) {
			PlayerHandler.trFakeLagPlayers.add(p.getName());
		} else {
			PlayerHandler.trFakeLagPlayers.remove(p.getName());
		}
	}
	
	// Does not ban, just kicks the player with a fake ban message
	public void trFakeBan(Player p) {
		p.kickPlayer(ChatColor.DARK_RED + plugin.getConfig().getString("messages.ban"));
	}
	
	// Default explosion power of 10
	public void trExplode(Player p) {
		Location loc = p.getLocation().clone();
		World wd = p.getWorld();
		wd.createExplosion(loc.getX(), loc.getY(), loc.getZ(), 10f, false, false);
	}
	
	public void trExplode(Player p, int pow) {
		Location loc = p.getLocation().clone();
		World wd = p.getWorld();
		wd.createExplosion(loc.getX(), loc.getY(), loc.getZ(), pow, false, false);
	}
	
	// Placed directly on player
	public void trThunder(Player p) {
		Location loc = p.getLocation().clone();
		World wd = p.getWorld();
		wd.strikeLightning(loc);
	}
	
	public void trNoPickUp(Player p) {
		if(!PlayerHandler.trNoPickup.contains(p.getName())) {
			PlayerHandler.trNoPickup.add(p.getName());
		} else {
			PlayerHandler.trNoPickup.remove(p.getName());
		}
	}
	
	public void trInventoryDrop(Player p) {
		Location loc = p.getLocation().clone();
		Inventory inv = p.getInventory();
		ItemStack[] prevInv = inv.getContents();
		// Clones are dropped, and clear() runs only after every item has been dropped.
		for(ItemStack it : prevInv)
			if(it != null)
				loc.getWorld().dropItemNaturally(loc, it.clone());
		inv.clear();
	}
	
	/************************************************************************
	 * 						Fake Announcements									*
	 ************************************************************************/
	
	// p is the player name shown in the message
	public void trFakeJoin(String p) {
		// The config text must contain <player> for the name to appear.
		serverBCast(ChatColor.YELLOW + plugin.getConfig().getString("messages.join").replace("<player>", p));
	}
	
	// p is the player name shown in the message
	public void trFakeLeave(String p) {
		serverBCast(ChatColor.YELLOW + plugin.getConfig().getString("messages.leave").replace("<player>", p));
	}
	
	// Shows fake OP message to player indicating op status has changed
	public void trFakeOp(Player p) {
		p.sendMessage(ChatColor.YELLOW + plugin.getConfig().getString("messages.op"));
	}
	
	// Shows fake DeOp message to player indicating deop status has changed
	public void trFakeDeop(Player p) {
		p.sendMessage(ChatColor.YELLOW + plugin.getConfig().getString("messages.deop"));
	}
	
	// Creates a fake gamemode message
	public void trFakeGm(Player p) {
		p.sendMessage(ChatColor.WHITE + plugin.getConfig().getString("messages.gm"));
	}
	
	// Fake mute message
	public void trFakeMute(Player p) {
		p.sendMessage(ChatColor.GOLD + plugin.getConfig().getString("messages.mute"));
	}
	
	// Fake unmute message
	public void trFakeUnmute(Player p) {
		p.sendMessage(ChatColor.GOLD + plugin.getConfig().getString("messages.unmute"));
	}
	
	private void serverBCast(String str) {
		// Sends to each online player one at a time.
		for(Player pOn : Bukkit.getOnlinePlayers()) {
			pOn.sendMessage(str);
		}
	}
}
