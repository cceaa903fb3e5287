/*
 * Handles the trollsuite command by dispatching on argument count. No arguments shows help page 1,
 * and one argument is either reload or a help page number. Two arguments name a troll and a
 * player; three add an integer, and four or more add a chat message. Each troll checks its own
 * trollsuite.troll.use permission before calling the matching HTrollCmd method. Except for
 * chatspam, operator status also passes that check. Confirmations and errors come from Language.
 */
package org.github.abc33.executors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.github.abc33.TrollSuite;
import org.github.abc33.lang.Language;
import org.github.abc33.trolls.HTrollCmd;
import org.github.abc33.utils.enums.MsgType;

public class TrollSuiteCmdExec implements CommandExecutor {

	/**
	 * A single HTrollCmd instance is reused for every command this executor handles.
	 */
	private HTrollCmd trolls = new HTrollCmd();
	/**
	 * This is the highest valid help page. getHelp rejects larger numbers and prints this value in
	 * the page footer, so it must match the number of page branches there.
	 */
	private final int maxPages = 5;
	/**
	 * Static, so constructing another executor replaces the instance that reload uses for all of
	 * them.
	 */
	private static TrollSuite plugin;

	public TrollSuiteCmdExec(TrollSuite instance) {
		plugin = instance;
	}

	/**
	 * Returns false only for an unexpected label. Every other path returns true, so Bukkit never
	 * prints usage text for input that reaches the argument checks.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!label.equalsIgnoreCase("trollsuite") && !label.equalsIgnoreCase("ts")) {
			return false;
		}
		// With no arguments the sender sees the first help page.
		if (args.length == 0) {
			this.getHelp(sender, 1);
		} else if (args.length == 1) {
			if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("r")) {
				// A sender without permission or operator status gets no reply on this path,
				// unlike the troll branches, which send ErrorNoPerms.
				if (sender.hasPermission("trollsuite.reload") || sender.isOp()) {
					plugin.reloadConfig();
					sender.sendMessage(Language.get("PlgCmdPrefix") + Language.get("reloadMsg"));
				}
			} else {
				// Any other single argument is read as a page number. For example, /ts 3 shows
				// page 3. A word such as abc fails parseInt and reports ErrorCommandNotFound,
				// while an out-of-range number like 9 reaches getHelp and gets ErrorNoHelpForPage.
				int page;
				try {
					page = Integer.parseInt(args[0]);
					this.getHelp(sender, page);
				} catch (Exception e) {
					sender.sendMessage(Language.get("ErrorCommandNotFound"));
				}

			}
		} else if (args.length == 2) {
			String trCmd = args[0];
			String trName = args[1];

			// getPlayerExact matches the full name only and returns null when nobody online has
			// it. fakejoin and fakeleave are tested before the null check because they pass only
			// the name string, so they run whether or not this lookup succeeds.
			Player trTarget = Bukkit.getPlayerExact(trName);

			if (trCmd.equalsIgnoreCase("fakejoin")) {
				if (sender.hasPermission("trollsuite.troll.use.fakejoin") || sender.isOp()) {
					this.trolls.trFakeJoin(trName);
					sender.sendMessage(Language.getAction("fakejoin", trName, MsgType.ACTION));
				} else {
					sender.sendMessage(Language.get("ErrorNoPerms"));
				}
				return true;
			} else if (trCmd.equalsIgnoreCase("fakeleave")) {
				if (sender.hasPermission("trollsuite.troll.use.fakeleave") || sender.isOp()) {
					this.trolls.trFakeLeave(trName);
					sender.sendMessage(Language.getAction("fakeleave", trName, MsgType.ACTION));
				} else {
					sender.sendMessage(Language.get("ErrorNoPerms"));
				}
				return true;
			} else if (trTarget instanceof Player) {
				if (trCmd.equalsIgnoreCase("lag")) {
					if (sender.hasPermission("trollsuite.troll.use.lag") || sender.isOp()) {
						this.trolls.trFakeLag(trTarget);
						// lag, freeze and nopickup confirm with MsgType.TOGGLE, while the other
						// two-argument trolls use MsgType.ACTION.
						sender.sendMessage(Language.getAction("lag", trTarget.getName(), MsgType.TOGGLE));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("freeze")) {
					if (sender.hasPermission("trollsuite.troll.use.freeze") || sender.isOp()) {
						this.trolls.trFreeze(trTarget);
						sender.sendMessage(Language.getAction("freeze", trTarget.getName(), MsgType.TOGGLE));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("fakeban")) {
					if (sender.hasPermission("trollsuite.troll.use.fakeban") || sender.isOp()) {
						this.trolls.trFakeBan(trTarget);
						sender.sendMessage(Language.getAction("fakeban", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("fakeop")) {
					if (sender.hasPermission("trollsuite.troll.use.fakeop") || sender.isOp()) {
						this.trolls.trFakeOp(trTarget);
						sender.sendMessage(Language.getAction("fakeop", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("fakedeop")) {
					if (sender.hasPermission("trollsuite.troll.use.fakedeop") || sender.isOp()) {
						this.trolls.trFakeDeop(trTarget);
						sender.sendMessage(Language.getAction("fakedeop", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("fakegm")) {
					if (sender.hasPermission("trollsuite.troll.use.fakegm") || sender.isOp()) {
						this.trolls.trFakeGm(trTarget);
						sender.sendMessage(Language.getAction("fakegm", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("fakemute")) {
					if (sender.hasPermission("trollsuite.troll.use.fakemute") || sender.isOp()) {
						this.trolls.trFakeMute(trTarget);
						sender.sendMessage(Language.getAction("fakemute", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("fakeunmute")) {
					if (sender.hasPermission("trollsuite.troll.use.fakeunmute") || sender.isOp()) {
						this.trolls.trFakeUnmute(trTarget);
						sender.sendMessage(Language.getAction("fakeunmute", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("nopickup")) {
					if (sender.hasPermission("trollsuite.troll.use.nopickup") || sender.isOp()) {
						this.trolls.trNoPickUp(trTarget);
						sender.sendMessage(Language.getAction("nopickup", trTarget.getName(), MsgType.TOGGLE));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("starve")) {
					if (sender.hasPermission("trollsuite.troll.use.starve") || sender.isOp()) {
						this.trolls.trStarve(trTarget);
						sender.sendMessage(Language.getAction("starve", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("invdrop")) {
					if (sender.hasPermission("trollsuite.troll.use.invdrop") || sender.isOp()) {
						this.trolls.trInventoryDrop(trTarget);
						sender.sendMessage(Language.getAction("invdrop", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("explode")) {
					// Without a number this calls the one-argument trExplode. /ts explode name n
					// reaches the overload in the three-argument branch.
					if (sender.hasPermission("trollsuite.troll.use.explode") || sender.isOp()) {
						this.trolls.trExplode(trTarget);
						sender.sendMessage(Language.getAction("explode", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("thunder")) {
					if (sender.hasPermission("trollsuite.troll.use.thunder") || sender.isOp()) {
						this.trolls.trThunder(trTarget);
						sender.sendMessage(Language.getAction("thunder", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else {
					// Reached only when the target is online but the troll name is unknown. An
					// unknown troll with an offline or misspelled name reports ErrorPlayerNotFound
					// instead.
					sender.sendMessage(Language.get("ErrorCommandNotFound"));
				}
			} else {
				sender.sendMessage(Language.get("ErrorPlayerNotFound"));
			}
		} else if (args.length == 3) {
			// With exactly three arguments the third must be an integer. For example, /ts lift
			// Steve 5 parses 5, while /ts lift Steve high returns with ErrorReviewArgs before any
			// player lookup.
			String trCmd = args[0];
			String trName = args[1];
			int trNum = 0;
			try {
				trNum = Integer.parseInt(args[2]);
			} catch (Exception e) {
				sender.sendMessage(Language.get("ErrorReviewArgs"));
				return true;
			}
			Player trTarget = Bukkit.getPlayerExact(trName);

			if (trTarget instanceof Player) {
				// This passes the number to the two-argument trFreeze overload rather than the one
				// used by /ts freeze name.
				if (trCmd.equalsIgnoreCase("freeze")) {
					if (sender.hasPermission("trollsuite.troll.use.freeze") || sender.isOp()) {
						this.trolls.trFreeze(trTarget, trNum);
						sender.sendMessage(Language.getAction("freeze", trTarget.getName(), MsgType.TOGGLE));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("lift")) {
					if (sender.hasPermission("trollsuite.troll.use.lift") || sender.isOp()) {
						// lift and push accept only 1 to 10 inclusive. A value of 0 or 11 is
						// rejected with ErrorInvalidRangeVal before the troll runs. The other
						// numeric trolls in this branch apply no range check here.
						if ((trNum > 10) || (trNum < 1)) {
							sender.sendMessage(Language.get("ErrorInvalidRangeVal"));
							return true;
						}
						this.trolls.trLift(trTarget, trNum);
						sender.sendMessage(Language.getAction("lift", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("push")) {
					if (sender.hasPermission("trollsuite.troll.use.push") || sender.isOp()) {
						if ((trNum > 10) || (trNum < 1)) {
							sender.sendMessage(Language.get("ErrorInvalidRangeVal"));
							return true;
						}
						this.trolls.trPush(trTarget, trNum);
						sender.sendMessage(Language.getAction("push", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("cinv")) {
					if (sender.hasPermission("trollsuite.troll.use.cinv") || sender.isOp()) {
						// cinv and cexp hand trNum to the temporary-removal methods, which decide
						// how it is used.
						this.trolls.trTempRemoveInv(trTarget, trNum);
						sender.sendMessage(Language.getAction("cinv", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("cexp")) {
					if (sender.hasPermission("trollsuite.troll.use.cexp") || sender.isOp()) {
						this.trolls.trTempRemoveExp(trTarget, trNum);
						sender.sendMessage(Language.getAction("cexp", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("hit")) {
					if (sender.hasPermission("trollsuite.troll.use.hit") || sender.isOp()) {
						this.trolls.trHit(trTarget, trNum);
						sender.sendMessage(Language.getAction("hit", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("explode")) {
					if (sender.hasPermission("trollsuite.troll.use.explode") || sender.isOp()) {
						this.trolls.trExplode(trTarget, trNum);
						sender.sendMessage(Language.getAction("explode", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("burn")) {
					if (sender.hasPermission("trollsuite.troll.use.burn") || sender.isOp()) {
						this.trolls.trBurn(trTarget, trNum);
						sender.sendMessage(Language.getAction("burn", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else if (trCmd.equalsIgnoreCase("soundspam")) {
					if (sender.hasPermission("trollsuite.troll.use.soundspam") || sender.isOp()) {
						this.trolls.trSoundSpam(trTarget, trNum);
						sender.sendMessage(Language.getAction("soundspam", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else {
					sender.sendMessage(Language.get("ErrorCommandNotFound"));
				}
			} else {
				sender.sendMessage(Language.get("ErrorPlayerNotFound"));
			}
		} else if (args.length >= 3) {
			// Arguments after the number form the chat message
			String trCmd = args[0];
			// Exactly three arguments are consumed by the branch above, so this branch only runs
			// with four or more, as in /ts chatspam Steve 5 hello world.
			String trName = args[1];
			int trNum = 0;
			try {
				// A non-integer count stops here with ErrorReviewArgs, just as in the
				// three-argument branch.
				trNum = Integer.parseInt(args[2]);
			} catch (Exception e) {
				sender.sendMessage(Language.get("ErrorReviewArgs"));
				return true;
			}
			String msg = "";

			// This uses getPlayer rather than getPlayerExact, so Bukkit may resolve a partial name
			// here.
			Player trTarget = Bukkit.getPlayer(trName);

			if (trTarget instanceof Player) {
				if (trCmd.equalsIgnoreCase("chatspam")) {
					// Only the permission node is checked here, so operator status alone does not
					// pass, unlike every other troll.
					if (sender.hasPermission("trollsuite.troll.use.chatspam")) {
						// Joins every word from index 3 onward with a space after each. For
						// example, hello world becomes "hello world " with a trailing space.
						for (int i = 3; i < args.length; i++) {
							msg = msg.concat(args[i] + " ");
						}
						this.trolls.trSpammer(trTarget, trNum, msg);
						sender.sendMessage(Language.getAction("chatspam", trTarget.getName(), MsgType.ACTION));
					} else {
						sender.sendMessage(Language.get("ErrorNoPerms"));
					}
				} else {
					sender.sendMessage(Language.get("ErrorCommandNotFound"));
				}
			} else {
				sender.sendMessage(Language.get("ErrorPlayerNotFound"));
			}
		}
		// Also reached after reload, help pages and every handled troll or error message.
		return true;
	}

	/**
	 * Sends a help page framed by a PlgChatPrefix line above and below. Valid pages run from 1 to
	 * maxPages. Page 0 or 6 shows only ErrorNoHelpForPage between the two prefix lines.
	 */
	private void getHelp(CommandSender sender, int page) {
		sender.sendMessage(Language.get("PlgChatPrefix"));
		if ((page <= this.maxPages) && (page > 0)) {
			if (page == 1) {
				sender.sendMessage(Language.getInfo("ParamDesc"));
				sender.sendMessage(Language.getInfo("TDef"));
				sender.sendMessage(Language.getInfo("RequiredDef"));
				sender.sendMessage(Language.getInfo("OptionalDef"));
				sender.sendMessage(Language.getInfo("DelayDef"));

				sender.sendMessage(ChatColor.YELLOW + " === Plugin Author: " + Language.get("PlgAuthor"));
				// This line is fixed English text and is not looked up through Language.
				sender.sendMessage(ChatColor.YELLOW + " |||| Now type /ts 2 to see cmds help ||||");

			} else if (page == 2) {

				sender.sendMessage(Language.getCmdHelp("TrollSuite"));
				sender.sendMessage(Language.getCmdHelp("Lag"));
				sender.sendMessage(Language.getCmdHelp("Freeze"));
				sender.sendMessage(Language.getCmdHelp("FakeBan"));
				sender.sendMessage(Language.getCmdHelp("FakeOp"));
				sender.sendMessage(Language.getCmdHelp("FakeDeop"));
				sender.sendMessage(Language.getCmdHelp("FakeGm"));
			} else if (page == 3) {
				sender.sendMessage(Language.getCmdHelp("FakeMute"));
				sender.sendMessage(Language.getCmdHelp("FakeUnmute"));
				sender.sendMessage(Language.getCmdHelp("FakeJoin"));
				sender.sendMessage(Language.getCmdHelp("FakeLeave"));
				sender.sendMessage(Language.getCmdHelp("NoPickUp"));
				sender.sendMessage(Language.getCmdHelp("InvDrop"));
				sender.sendMessage(Language.getCmdHelp("Expl"));

			} else if (page == 4) {
				sender.sendMessage(Language.getCmdHelp("Thunder"));
				sender.sendMessage(Language.getCmdHelp("Lift"));
				sender.sendMessage(Language.getCmdHelp("Push"));
				sender.sendMessage(Language.getCmdHelp("ClearInv"));
				sender.sendMessage(Language.getCmdHelp("ClearExp"));
				sender.sendMessage(Language.getCmdHelp("Hit"));
				sender.sendMessage(Language.getCmdHelp("Starve"));
			} else if (page == 5) {
				sender.sendMessage(Language.getCmdHelp("Burn"));
				sender.sendMessage(Language.getCmdHelp("SoundSpam"));
				sender.sendMessage(Language.getCmdHelp("ChatSpam"));
				// These blank lines pad page 5, which lists three commands, to the seven lines
				// shown on pages 2 to 4.
				sender.sendMessage(" ");
				sender.sendMessage(" ");
				sender.sendMessage(" ");
				sender.sendMessage(" ");
			}
			// The footer is printed only for valid pages, after whichever page branch ran.
			sender.sendMessage(ChatColor.GOLD + " - Viewing page " + ChatColor.RED + page + ChatColor.GOLD + " of "
					+ ChatColor.RED + this.maxPages + ChatColor.GOLD + ".");
		} else {
			sender.sendMessage(Language.get("ErrorNoHelpForPage"));
		}
		sender.sendMessage(Language.get("PlgChatPrefix"));
	}
}
