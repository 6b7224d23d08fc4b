/*
 * Sends a private chat message with /msg <player> <text>, all under nessentials.msg.send. With two
 * or more arguments, the words after the name are joined and delivered to the online target,
 * unless the target holds nessentials.receive.deny. Fewer arguments yield a usage hint, or an
 * offline notice when the one name given matches no online player.
 */
package de.mivotia.nessentials;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class msg implements CommandExecutor {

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
			
			if(player.hasPermission("nessentials.msg.send")) {
				player.sendMessage(prefix + " Zu wenige Argumente. Benutze: /msg <player> <nachricht>");
				
			} else {
				player.sendMessage(nopermission);
			}
		}
		// The three length checks are separate ifs but cover disjoint ranges, so exactly one of
		// them runs.
		if(args.length == 1) {
			
			if(player.hasPermission("nessentials.msg.send")) {
				Player target = Bukkit.getServer().getPlayer(args[0]);
				// With only a name given, an online target still gets no message; the sender only
				// sees the usage hint.
				if(target == null) {
					player.sendMessage(prefix +	" Der Spieler §9" + args[0] + "§7 ist nicht online.");
				} else {
					player.sendMessage(prefix + " Zu wenige Argumente. Benutze: /msg <player> <nachricht>");
				}
				
			} else {
				player.sendMessage(nopermission);
			}
		}
		if(args.length >= 2) {
			if(player.hasPermission("nessentials.msg.send")){
				Player target = Bukkit.getServer().getPlayer(args[0]);	
				if(target == null) {
					player.sendMessage(prefix +	" Der Spieler §9" + args[0] + "§7 ist nicht online.");
				} else {
					// A recipient holding this permission refuses messages, and the sender is told
					// instead.
					if(!target.hasPermission("nessentials.receive.deny")) {
						// Rebuilds the text from args[1] onward with single spaces between words;
						// for example, args [<name>, hi, there] gives "hi there".
						StringBuilder message = new StringBuilder(args[1]);
						for(int i = 2; i < args.length; i++){
							message.append(" ").append(args[i]);
						}
	
					// The recipient sees the sender's account name, while the sender's copy echoes
					// args[0] as typed.
					target.sendMessage(prefix + " " + player.getName() + " -> dir: " + message);
					player.sendMessage(prefix + " " + " Du -> " + args[0] + " : " + message);
					
					} else {
						player.sendMessage(prefix + " Der Spieler §9" + args[0] + "§7 nimmt keine Nachrichten an.");
					}
				} 
			} else {
				player.sendMessage(nopermission);
			}
			
			
		}
		
		return true;
	}

}
