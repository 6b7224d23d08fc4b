/*
 * Toggles the ability to fly for the sender, or for another online player named as the one
 * argument. Survival and adventure players have getAllowFlight flipped and are told the new state.
 * Creative and spectator players already fly, so they only get a notice. nessentials.fly guards
 * the self form and nessentials.fly.other the target form, extra arguments produce a usage hint,
 * and every path returns true.
 */
package de.mivotia.nessentials;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class fly implements CommandExecutor {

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
			
			if(player.hasPermission("nessentials.fly")){
				
				// The four mode checks are separate ifs, but no branch changes the game mode and a
				// player is in exactly one of the four, so exactly one matches. Example: a
				// survival player without flight gets setAllowFlight(true) and the FLY-on message,
				// and running the command again reverses both.
				if(player.getGameMode() == GameMode.SURVIVAL){
					if(player.getAllowFlight()) {
						player.setAllowFlight(false);
						player.sendMessage(prefix + " Du bist nicht mehr im §9FLY§7 Modus.");
					} else {
						player.setAllowFlight(true);
						player.sendMessage(prefix + " Du bist nun im §9FLY§7 Modus.");
					}
				}
				
				// setAllowFlight is not called for creative, so the flag stays as it was.
				if(player.getGameMode() == GameMode.CREATIVE){
					player.sendMessage(prefix + " Du kannst bereits Fliegen, da du im §9" + player.getGameMode() + " §7 Modus bist.");
				}
				
				
				if(player.getGameMode() == GameMode.ADVENTURE){
					if(player.getAllowFlight()) {
						player.setAllowFlight(false);
						player.sendMessage(prefix + " Du bist nicht mehr im §9FLY§7 Modus.");
					} else {
						player.setAllowFlight(true);
						player.sendMessage(prefix + " Du bist nun im §9FLY§7 Modus.");
					}
				}
				
				if(player.getGameMode() == GameMode.SPECTATOR){
					player.sendMessage(prefix + " Du kannst bereits Fliegen, da du im §9" + player.getGameMode() + " §7 Modus bist.");
				}
				
				
			} else {
				player.sendMessage(nopermission);
			}
			
			
		} else if(args.length == 1) {
			
			// The lookup runs before the permission test, so null here, meaning no online player
			// matches args[0], is reported only to holders of nessentials.fly.other.
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(player.hasPermission("nessentials.fly.other")){
				
				if(target == null){
					player.sendMessage(prefix	+ " Der Spieler §9" + args[0] + " §7 ist nicht online.");
				} else {
				
					if(target.getGameMode() == GameMode.SURVIVAL){
						if(target.getAllowFlight()) {
							target.setAllowFlight(false);
							target.sendMessage(prefix + " Du bist nicht mehr im §9FLY§7 Modus.");
							// The target is told in the second person, and the sender gets a
							// confirmation that names args[0] exactly as typed rather than the
							// matched player's name.
							player.sendMessage(prefix + " Der Spieler §9" + args[0] + " §7 ist nicht mehr im §9FLY§7 Modus.");
						} else {
							target.setAllowFlight(true);
							target.sendMessage(prefix + " Du bist nun im §9FLY§7 Modus.");
							player.sendMessage(prefix + " Der Spieler §9" + args[0] + " §7nun im §9FLY§7 Modus.");
						}
					}
					
					if(target.getGameMode() == GameMode.CREATIVE){
						// For a creative or spectator target only the sender is notified; the
						// target's flight flag and chat are left untouched.
						player.sendMessage(prefix + " Der Spieler §9" + args[0] + "§7 kann bereits Fliegen, da er im §9" + target.getGameMode() + "§7 Modus ist.");
					}
					
					
					if(target.getGameMode() == GameMode.ADVENTURE){
						if(target.getAllowFlight()) {
							target.setAllowFlight(false);
							target.sendMessage(prefix + " Du bist nicht mehr im §9FLY§7 Modus.");
							player.sendMessage(prefix + " Der Spieler §9" + args[0] + "§7 ist nicht mehr im §9FLY§7 Modus.");
						} else {
							target.setAllowFlight(true);
							target.sendMessage(prefix + " Du bist nun im §9FLY§7 Modus.");
							player.sendMessage(prefix + " Der Spieler §9" + args[0] + "§7 ist nun im §9FLY§7 Modus.");
						}
					}
					
					if(target.getGameMode() == GameMode.SPECTATOR){
						player.sendMessage(prefix + " Der Spieler §9" + args[0] + "§7 kann bereits Fliegen, da er im §9" + target.getGameMode() + "§7 Modus ist.");
					}
					
					
				}
			} else {
				player.sendMessage(nopermission);
			}
			
		} else if(args.length >= 2) {
		
			// Only the .other permission is tested here, so a player holding just nessentials.fly
			// gets the no-permission reply for extra arguments.
			if(player.hasPermission("nessentials.fly.other")){
				player.sendMessage(prefix + " Zu viele Argumente. Benutze: /fly <player>");
			} else {
				player.sendMessage(nopermission);
			}
		} 
		
		return true;
	}

}
