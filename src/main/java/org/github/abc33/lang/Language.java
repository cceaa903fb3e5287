/*
 * Keeps the plugin's chat text in a static key-to-string map that the constructor fills, and
 * serves lookups by full key or by a prefix joined to a suffix. A missing key yields the
 * ErrorUnknown text with a code naming the accessor that failed. getAction builds the feedback
 * line for a command; for toggled effects it first flips an entry in a second static map, then
 * reports either the effect's message or the removal notice. The constructor must run before any
 * lookup, because every fallback reads ErrorUnknown from the map and calls replace on it.
 */
package org.github.abc33.lang;

import java.util.HashMap;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.github.abc33.utils.enums.MsgType;

public class Language {
	/**
	 * Keys follow families the accessors depend on: "Cmd" plus suffix for usage, "Help" plus the
	 * same suffix for its description, a label plus "Msg" for feedback, "Info", "Error" and "Plg"
	 * entries. A new command therefore needs matching keys in each family it is looked up through.
	 */
	public static HashMap<String, String> lang = new HashMap<>();
	/**
	 * Keys are a player name and a toggled label joined by a colon, so each effect toggles on its
	 * own.
	 */
	public static HashMap<String, String> applied = new HashMap<>();

	/**
	 * Both maps are static, so every instance shares them; constructing again just puts the same
	 * values over the existing ones.
	 */
	public Language() {
		// Command generator
		lang.put("CmdTrollSuite", ChatColor.YELLOW + "/ts [page]");
		lang.put("CmdLag", ChatColor.YELLOW + "/ts lag <player>");
		lang.put("CmdFreeze", ChatColor.YELLOW + "/ts freeze <player> [sec]");
		lang.put("CmdFakeBan", ChatColor.YELLOW + "/ts fakeban <player>");
		lang.put("CmdFakeJoin", ChatColor.YELLOW + "/ts fakejoin <name>");
		lang.put("CmdFakeLeave", ChatColor.YELLOW + "/ts fakeleave <name>");
		lang.put("CmdFakeOp", ChatColor.YELLOW + "/ts fakeop <player>");
		lang.put("CmdFakeDeop", ChatColor.YELLOW + "/ts fakedeop <player>");
		lang.put("CmdFakeGm", ChatColor.YELLOW + "/ts fakegm <player>");
		lang.put("CmdFakeMute", ChatColor.YELLOW + "/ts fakemute <player>");
		lang.put("CmdFakeUnmute", ChatColor.YELLOW + "/ts fakeunmute <player>");
		lang.put("CmdNoPickUp", ChatColor.YELLOW + "/ts nopickup <player>");
		lang.put("CmdInvDrop", ChatColor.YELLOW + "/ts invdrop <player>");
		lang.put("CmdExpl", ChatColor.YELLOW + "/ts explode <player> [pow]");
		lang.put("CmdThunder", ChatColor.YELLOW + "/ts thunder <player>");
		lang.put("CmdLift", ChatColor.YELLOW + "/ts lift <player> <power>");
		lang.put("CmdPush", ChatColor.YELLOW + "/ts push <player> <power>");
		lang.put("CmdClearInv", ChatColor.YELLOW + "/ts cinv <player> <delay>");
		lang.put("CmdClearExp", ChatColor.YELLOW + "/ts cexp <player> <delay>");
		lang.put("CmdHit", ChatColor.YELLOW + "/ts hit <player> <power>");
		lang.put("CmdStarve", ChatColor.YELLOW + "/ts starve <player>");
		lang.put("CmdBurn", ChatColor.YELLOW + "/ts burn <player> <delay>");
		lang.put("CmdSoundSpam", ChatColor.YELLOW + "/ts soundspam <player> <times>");
		lang.put("CmdChatSpam", ChatColor.YELLOW + "/ts chatspam <player> <times> <msg>");

		// Help generator
		lang.put("HelpTrollSuite", ChatColor.GREEN + " - shows you this help.");
		lang.put("HelpLag", ChatColor.GREEN + " - makes player fake lagging (t).");
		lang.put("HelpFreeze", ChatColor.GREEN + " - freezes player movements (t).");
		lang.put("HelpFakeBan", ChatColor.GREEN + " - kicks player with a fake ban message.");
		lang.put("HelpFakeJoin", ChatColor.GREEN + " - simulates player join message.");
		lang.put("HelpFakeLeave", ChatColor.GREEN + " - simulates player leave message.");
		lang.put("HelpFakeOp", ChatColor.GREEN + " - fake op a player.");
		lang.put("HelpFakeDeop", ChatColor.GREEN + " - fake deop a player.");
		lang.put("HelpFakeGm", ChatColor.GREEN + " - sends a fake gamemode update message.");
		lang.put("HelpFakeMute", ChatColor.GREEN + " - fake mute a player.");
		lang.put("HelpFakeUnmute", ChatColor.GREEN + " - fake unmute a player.");
		lang.put("HelpNoPickUp", ChatColor.GREEN + " - toggles item pick up of a player (t).");
		lang.put("HelpInvDrop", ChatColor.GREEN + " - drops inventory on the ground.");
		lang.put("HelpExpl", ChatColor.GREEN + " - explodes player (w/o block dmg).");
		lang.put("HelpThunder", ChatColor.GREEN + " - strikes a lighting on player.");
		lang.put("HelpLift", ChatColor.GREEN + " - shoots player high on air.");
		lang.put("HelpPush", ChatColor.GREEN + " - pushes a player of few blocks.");
		lang.put("HelpClearInv", ChatColor.GREEN + " - temp clears player inventory.");
		lang.put("HelpClearExp", ChatColor.GREEN + " - temp clears exp of player.");
		lang.put("HelpHit", ChatColor.GREEN + " - hits a player.");
		lang.put("HelpStarve", ChatColor.GREEN + " - empty a player's hunger bar.");
		lang.put("HelpBurn", ChatColor.GREEN + " - makes player on fire.");
		lang.put("HelpSoundSpam", ChatColor.GREEN + " - spams sounds to a player.");
		lang.put("HelpChatSpam", ChatColor.GREEN + " - spams msg to a player.");

		// Msg generator
		lang.put("lagMsg", ChatColor.GREEN + "Fake lag effect applied on <player>.");
		lang.put("freezeMsg", ChatColor.GREEN + "Freezing <player>.");
		lang.put("fakebanMsg", ChatColor.GREEN + "<player> has been fake banned.");
		lang.put("fakejoinMsg", ChatColor.GREEN + "Simulating <player> join.");
		lang.put("fakeleaveMsg", ChatColor.GREEN + "Simulating <player> leave.");
		lang.put("fakeopMsg", ChatColor.GREEN + "You have fake opped <player>.");
		lang.put("fakedeopMsg", ChatColor.GREEN + "You have fake deopped <player>.");
		lang.put("fakegmMsg", ChatColor.GREEN + "You sent a fake gamemode update message to <player>.");
		lang.put("fakemuteMsg", ChatColor.GREEN + "You have fake muted <player>.");
		lang.put("fakeunmuteMsg", ChatColor.GREEN + "You have fake unmuted <player>.");
		lang.put("nopickupMsg", ChatColor.GREEN + "You disabled item pick up for <player>.");
		lang.put("invdropMsg", ChatColor.GREEN + "You dropped inventory of <player>");
		lang.put("explodeMsg", ChatColor.GREEN + "You <player> blown up.");
		lang.put("thunderMsg", ChatColor.GREEN + "You striked a lightning at <player>'s location.");
		lang.put("liftMsg", ChatColor.GREEN + "You shooted <player> in the sky.");
		lang.put("pushMsg", ChatColor.GREEN + "You pushed <player>.");
		lang.put("cinvMsg", ChatColor.GREEN + "You temporarily cleared inventory of <player>.");
		lang.put("cexpMsg", ChatColor.GREEN + "You temporarily cleared experience of <player>.");
		lang.put("hitMsg", ChatColor.GREEN + "You hitted <player>.");
		lang.put("starveMsg", ChatColor.GREEN + "You starved <player>.");
		lang.put("burnMsg", ChatColor.GREEN + "You burned <player>.");
		lang.put("chatspamMsg", ChatColor.GREEN + "You spammed chat of <player>");
		lang.put("soundspamMsg", ChatColor.GREEN + "You spammed some scary sounds to <player>.");
		lang.put("reloadMsg", ChatColor.GREEN + "Configuration has been reloaded!");

		// Info generator
		lang.put("InfoParamDesc", ChatColor.GOLD + "-------[|" + ChatColor.GREEN + " Commands parameters "
				+ ChatColor.GOLD + "|]-------");
		// Read through getInfo with the part after "Info", such as "TDef".
		lang.put("InfoTDef", ChatColor.YELLOW + " - (t) means that command it's toggleable.");
		lang.put("InfoRequiredDef", ChatColor.YELLOW + " - <val> means that value is required.");
		lang.put("InfoOptionalDef", ChatColor.YELLOW + " - [val] means that value is optional.");
		lang.put("InfoDelayDef", ChatColor.YELLOW + " - <delay>: seconds between troll activation and removal.");
		// getAction returns this, instead of the effect message, when a toggle has just removed an
		// effect.
		lang.put("InfoRem", ChatColor.GREEN + "Effect successfully removed!");

		// Error generator
		lang.put("ErrorNoHelpForPage", ChatColor.RED + "Invalid help page number!");
		lang.put("ErrorNoHelpFound", ChatColor.RED + "No help found for this command!");
		lang.put("ErrorPlayerNotFound", ChatColor.RED + "Player not found!");
		lang.put("ErrorCommandNotFound", ChatColor.RED + "Command not found!");
		// "<id>" is replaced by the accessor's code: L#01 get, L#02 getInfo, L#03 getCmdHelp, L#04
		// getAction.
		lang.put("ErrorUnknown", ChatColor.RED + "We've got an error! Refer this #ID to developer: <id>");
		lang.put("ErrorReviewArgs", ChatColor.RED
				+ "Args error! Please review your arguments and make sure you typed the correct arg.");
		// This text only describes the 1 to 10 range; no check happens in this class.
		lang.put("ErrorInvalidRangeVal", ChatColor.RED + "Too much or too less power! Power must be between 1"
				+ " (included) and 10 (included).");
		lang.put("ErrorNoPerms", ChatColor.RED + "You don't have permissions.");

		// Plugin related details
		lang.put("PlgAuthor", "_plugindev_");
		lang.put("PlgChatPrefix", ChatColor.RED + "============" + ChatColor.RED + "[| " + ChatColor.GOLD
				+ "TrollSuite" + ChatColor.RED + " |]" + "============");
		// Ends in yellow, so whatever getAction appends after the prefix starts in that colour
		// unless it sets its own.
		lang.put("PlgCmdPrefix",
				ChatColor.RED + "[" + ChatColor.YELLOW + "TrollSuite" + ChatColor.RED + "] " + ChatColor.YELLOW);
	}

	/**
	 * A key that is absent returns the error text with L#01, not null. Because getAction calls
	 * replace on this result, a missing label+"Msg" comes back as that error line.
	 */
	public static String get(String key) {
		if (lang.containsKey(key)) {
			return ChatColor.translateAlternateColorCodes('§', lang.get(key));
		} else {
			return lang.get("ErrorUnknown").replace("<id>", "L#01");
		}
	}

	public static String getInfo(String suffix) {
		if (lang.containsKey("Info" + suffix)) {
			return ChatColor.translateAlternateColorCodes('§', lang.get("Info" + suffix));
		} else {
			return lang.get("ErrorUnknown").replace("<id>", "L#02");
		}
	}

	/**
	 * Both halves must exist, or the whole result is the L#03 error. The two parts are joined with
	 * no separator, since each Help text begins with " - ".
	 */
	public static String getCmdHelp(String suffix) {
		if (lang.containsKey("Cmd" + suffix) && lang.containsKey("Help" + suffix)) {
			return lang.get("Cmd" + suffix) + lang.get("Help" + suffix);
		} else {
			return lang.get("ErrorUnknown").replace("<id>", "L#03");
		}
	}

	/**
	 * A TOGGLE call flips the stored state first and then reads it. The first call for "freeze" on
	 * Steve stores the pair and returns the prefix plus "Freezing Steve."; the next identical call
	 * removes it and returns the prefix plus the removal notice. ACTION never touches the map. Any
	 * other type, including null, gives the L#04 error.
	 */
	public static String getAction(String label, String target, MsgType type) {
		if (MsgType.TOGGLE == type) {
			addApplied(target, label);
			return get("PlgCmdPrefix")
					+ (isApplied(target, label) ? get(label + "Msg").replace("<player>", target) : get("InfoRem"));
		} else if (MsgType.ACTION == type) {
			return get("PlgCmdPrefix") + get(label + "Msg").replace("<player>", target);
		} else {
			return lang.get("ErrorUnknown").replace("<id>", "L#04");
		}
	}

	/**
	 * True only when this effect is stored for the name; other labels of the same name don't
	 * count.
	 */
	private static boolean isApplied(String name, String effect) {
		// The stored value is the effect label itself, so equality with it marks the pair as
		// present. Objects.equals returns false for a missing key, where get gives null.
		if (Objects.equals(applied.get(name + ":" + effect), effect)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A repeated call with the same pair removes the pair rather than storing the effect again.
	 */
	private static void addApplied(String name, String effect) {
		// The existing state decides the branch, so successive calls alternate between storing and
		// removing.
		if (!isApplied(name, effect)) {
			applied.put(name + ":" + effect, effect);
		} else {
			applied.remove(name + ":" + effect);
		}
	}
}
