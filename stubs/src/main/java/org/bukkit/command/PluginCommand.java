// Stand-in for the Bukkit API: a command declared in plugin.yml, handed to its executor.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor as a server does when a player types the command; a false result sends the usage back, here the command itself, as plugin.yml gives no usage text. */
	public void execute(CommandSender sender, String label, String[] args) {
		// An unset executor throws here; Bukkit would use the plug-in itself.
		if(!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage("/" + getName());
		}
	}
}
