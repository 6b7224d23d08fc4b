/*
 * Switches game modes through /gm with a numeric mode: 0 survival, 1 creative, 2 adventure, 3
 * spectator. One argument changes the sender's own mode under nessentials.gm.<n>. A mode plus a
 * player name changes that online player's mode under nessentials.gm.<n>.other. No argument, or
 * three or more, sends a usage hint to players holding any self permission. Each mode checks its
 * own permission, so a player can be limited to some of the modes.
 */
package de.mivotia.nessentials;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class gm implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		
		String prefix = "§7[§9Nessentials§7]";
		String nopermission = "§7[§9Nessentials§7] Dazu hast du keine Rechte.";
		// Only a player can run this command; the console and command blocks are told so.
		if(!(sender instanceof Player)) {
			sender.sendMessage(prefix + " Diesen Befehl koennen nur Spieler benutzen.");
			return true;
		}
		Player player = (Player)sender;
		
		if(args.length == 0){
			
			// | evaluates all four hasPermission calls but gives the same result as || here: the
			// usage hint appears if any one mode permission is held.
			if(player.hasPermission("nessentials.gm.0") | player.hasPermission("nessentials.gm.1") | player.hasPermission("nessentials.gm.2") | player.hasPermission("nessentials.gm.3") ) {
				player.sendMessage(prefix + " Zu wenige Argumente. Benutze: /gm 0|1|2|3");
			} else {
				player.sendMessage(nopermission);
			}
			
		} else if (args.length == 1) {
			
			// args[0] is compared as text, so only the exact strings 0 to 3 select a mode. Any
			// other value, such as 4, matches none of the four ifs below and no reply is sent. At
			// most one if can match because the four strings differ.
			GameMode survival = GameMode.SURVIVAL;
			GameMode creative = GameMode.CREATIVE;
			GameMode adventure = GameMode.ADVENTURE;
			GameMode spectator = GameMode.SPECTATOR;
			
			if(args[0].equalsIgnoreCase("0")){
				
				
				if(player.hasPermission("nessentials.gm.0")){
					
					// When the mode already matches, setGameMode is skipped and the enum
					// constant's name is printed, for example SURVIVAL for /gm 0.
					if(player.getGameMode() == survival){
						player.sendMessage(prefix + " Du bist bereits im §9" + player.getGameMode() + "§7 Modus.");
					} else {
						player.setGameMode(survival);
						player.sendMessage(prefix + " Du bist nun im §9" + survival + "§7 Modus.");
					}
					
				} else {
					player.sendMessage(nopermission);
				}
				
			}
			
			
			if(args[0].equalsIgnoreCase("1")){
				
				
				if(player.hasPermission("nessentials.gm.1")){
					
					if(player.getGameMode() == creative){
						player.sendMessage(prefix + " Du bist bereits im §9" + player.getGameMode() + "§7 Modus.");
					} else {
						player.setGameMode(creative);
						player.sendMessage(prefix + " Du bist nun im §9" + creative + "§7 Modus.");
					}
					
				} else {
					player.sendMessage(nopermission);
				}
				
			}
			
			
			if(args[0].equalsIgnoreCase("2")){
				
				

				if(player.hasPermission("nessentials.gm.2")){
					
					if(player.getGameMode() == adventure){
						player.sendMessage(prefix + " Du bist bereits im §9" + player.getGameMode() + "§7 Modus.");
					} else {
						player.setGameMode(adventure);
						player.sendMessage(prefix + " Du bist nun im §9" + adventure + "§7 Modus.");
					}
					
				} else {
					player.sendMessage(nopermission);
				}
			}
			
			
			if(args[0].equalsIgnoreCase("3")){
				

				if(player.hasPermission("nessentials.gm.3")){
					
					if(player.getGameMode() == spectator){
						player.sendMessage(prefix + " Du bist bereits im §9" + player.getGameMode() + "§7 Modus.");
					} else {
						player.setGameMode(spectator);
						player.sendMessage(prefix + " Du bist nun im §9" + spectator + "§7 Modus.");
					}
					
				} else {
					player.sendMessage(nopermission);
				}

			
			
			}
			
			
		} else if(args.length == 2){
			
			// This gate passes with any one .other permission, and each mode branch below then
			// checks its own. Example: a player holding only nessentials.gm.1.other passes here,
			// but /gm 0 <name> is refused inside the mode 0 branch.
			if(player.hasPermission("nessentials.gm.0.other") | player.hasPermission("nessentials.gm.1.other") | player.hasPermission("nessentials.gm.2.other") | player.hasPermission("nessentials.gm.3.other") ) {
				
				Player target = Bukkit.getServer().getPlayer(args[1]);
					
				// The target is resolved before args[0] is inspected, so an offline name is
				// reported even when the mode argument is not 0 to 3.
				if(target == null){
						player.sendMessage(prefix + " Der Spieler §9" + args[1] + " §7ist nicht online.");
					} else {
					
					if(args[0].equalsIgnoreCase("0")){
						if(player.hasPermission("nessentials.gm.0.other")) {
							// There is no check of the target's current mode here: setGameMode
							// runs and both players are told, with the mode read back from
							// target.getGameMode() after the change.
							target.setGameMode(GameMode.SURVIVAL);
							target.sendMessage(prefix + " Du bist nun im §9" + target.getGameMode() + "§7 Modus.");
							player.sendMessage(prefix + " Der Spieler §9" + args[1] + " §7nun im §9" + target.getGameMode() + "§7 Modus.");
						} else {
							player.sendMessage(nopermission);
						}
					}
					
					if(args[0].equalsIgnoreCase("1")){
						if(player.hasPermission("nessentials.gm.1.other")) {
							target.setGameMode(GameMode.CREATIVE);
							target.sendMessage(prefix + " Du bist nun im §9" + target.getGameMode() + "§7 Modus.");
							player.sendMessage(prefix + " Der Spieler §9" + args[1] + " §7nun im §9" + target.getGameMode() + "§7 Modus.");
						} else {
							player.sendMessage(nopermission);
						}
					}
					
					if(args[0].equalsIgnoreCase("2")){
						if(player.hasPermission("nessentials.gm.2.other")) {
							target.setGameMode(GameMode.ADVENTURE);
							target.sendMessage(prefix + " Du bist nun im §9" + target.getGameMode() + "§7 Modus.");
							player.sendMessage(prefix + " Der Spieler §9" + args[1] + " §7nun im §9" + target.getGameMode() + "§7 Modus.");
						} else {
							player.sendMessage(nopermission);
						}
					}
					
					if(args[0].equalsIgnoreCase("3")){
						if(player.hasPermission("nessentials.gm.3.other")) {
							target.setGameMode(GameMode.SPECTATOR);
							target.sendMessage(prefix + " Du bist nun im §9" + target.getGameMode() + "§7 Modus.");
							player.sendMessage(prefix + " Der Spieler §9" + args[1] + " §7nun im §9" + target.getGameMode() + "§7 Modus.");
						} else {
							player.sendMessage(nopermission);
						}
					}
					
				}
			} else {
				player.sendMessage(nopermission);
			}
			
		} else if(args.length >= 3) {
			// Three or more arguments are gated on the self permissions, not the .other ones, and
			// show the self usage form.
			if(player.hasPermission("nessentials.gm.0") | player.hasPermission("nessentials.gm.1") | player.hasPermission("nessentials.gm.2") | player.hasPermission("nessentials.gm.3") ) {
				player.sendMessage(prefix + " Zu viele Argumente. Benutze: /gm 0|1|2|3");
			} else {
				player.sendMessage(nopermission);
			}
		}
		
		return true;
	}

}
