// Stand-in for the Bukkit API: a command declared in plugin.yml and run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		super(usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// The executor gets the label that was typed; false shows the usage
	public void execute(CommandSender sender, String label, String[] args) {
		if (!this.executor.onCommand(sender, this, label, args))
			sender.sendMessage(getUsage().replace("<command>", label));
	}
}
