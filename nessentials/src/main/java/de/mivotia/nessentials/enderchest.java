/*
 * Handles /enderchest for players. With no argument it opens the sender's own ender chest under
 * nessentials.enderchest. With one player name it opens that online player's ender chest in the
 * sender's view under nessentials.enderchest.other. More arguments get a usage hint, and every
 * reply starts with the Nessentials prefix.
 */
package de.mivotia.nessentials;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class enderchest implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		String prefix = "§7[§9Nessentials§7]";
		String nopermission = "§7[§9Nessentials§7] Dazu hast du keine Rechte.";
		// Only a player can run this command; the console and command blocks are told so.
		if(!(sender instanceof Player)) {
			sender.sendMessage(prefix + " Diesen Befehl koennen nur Spieler benutzen.");
			return true;
		}
		Player player = (Player)sender;
		
		
		if(args.length == 0) {
			if(player.hasPermission("nessentials.enderchest")){
			player.openInventory(player.getEnderChest());
			
			} else {
				player.sendMessage(nopermission);
			}
			
		} else if(args.length == 1) {
			if(player.hasPermission("nessentials.enderchest.other")) {
			// Looked up only after the .other permission passes; null means no online player
			// matches args[0].
			Player target = Bukkit.getServer().getPlayer(args[0]);
			
			if(player.hasPermission("nessentials.enderchest.other")) {
				
				if(target == null){
					player.sendMessage(prefix + " Der Spieler §9" + args[0] + " §7ist nicht online.");
				} else {
					player.openInventory(target.getEnderChest());
					player.sendMessage(prefix + " Du hast die Enderchest von §9" + args[0] + "§7 geoeffnet.");
				}
				
			} else {
				player.sendMessage(nopermission);
			}
			
			} else {
				player.sendMessage(nopermission);
			}
			
		} else if(args.length >= 2) {
			
			// The .other permission is tested first, so a player holding both permissions is shown
			// the <player> form of the usage.
			if(player.hasPermission("nessentials.enderchest.other")){
				player.sendMessage(prefix + " Zu viele Argumente. Benutze: /enderchest <player>");
			} else if(player.hasPermission("nessentials.enderchest")){
				player.sendMessage(prefix + " Zu viele Argumente. Benutze: /enderchest");
			} else {
				player.sendMessage(nopermission);
			}
			
		}

		
		return true;
	}
	



}
