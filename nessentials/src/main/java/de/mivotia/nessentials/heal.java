/*
 * Restores a player through /heal: health is set to the maximum, the food level to 20, and every
 * active potion effect is removed. Without arguments it heals the sender under nessentials.heal.
 * With a name it heals that online player under nessentials.heal.other and tells both players.
 * More arguments get a usage hint.
 */
package de.mivotia.nessentials;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

public class heal implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		String prefix = "§7[§9Nessentials§7]";
		String nopermission = "§7[§9Nessentials§7] Dazu hast du keine Rechte.";
		// Only a player can run this command; the console and command blocks are told so.
		if(!(sender instanceof Player)) {
			sender.sendMessage(prefix + " Diesen Befehl koennen nur Spieler benutzen.");
			return true;
		}
		Player player = (Player) sender;
		
		if(args.length == 0){
			
			if(player.hasPermission("nessentials.heal")){
				
				// The player's maximum health and food level 20 give a full heart bar and a full
				// hunger bar.
				player.setHealth(player.getMaxHealth());
				player.setFoodLevel(20);
				// Each active effect is removed by its type, beneficial or not; with no active
				// effects the loop does nothing.
				for(PotionEffect effect : player.getActivePotionEffects())
					player.removePotionEffect(effect.getType());
				player.sendMessage(prefix + " Du wurdest geheilt.");
			} else {
				player.sendMessage(nopermission);
			}
			
		} else if (args.length == 1){
		
			Player target = Bukkit.getServer().getPlayer(args[0]);
			
			if(player.hasPermission("nessentials.heal.other")) {
				
				if(target == null){
					player.sendMessage(prefix + " Der Spieler §9" + args[0] + " §7ist nicht online.");
				} else {
					
					target.setHealth(target.getMaxHealth());
					target.setFoodLevel(20);
					// The same reset as the self branch, applied to the target before either
					// player is told.
					for(PotionEffect effect : target.getActivePotionEffects())
						target.removePotionEffect(effect.getType());
					target.sendMessage(prefix + " Du wurdest geheilt.");
					player.sendMessage(prefix + " Der Spieler §9" + args[0] + "§7 wurde geheilt.");
					
				}
			} else {
				player.sendMessage(nopermission);
			}

			
		} else if(args.length >= 2){
		
			// nessentials.heal is tested before nessentials.heal.other, so a player holding both
			// sees the /heal form of the usage.
			if(player.hasPermission("nessentials.heal")){
				player.sendMessage(prefix + " Zu viele Argumente. Benutze: /heal");
			} else if(player.hasPermission("nessentials.heal.other")){
				player.sendMessage(prefix + " Zu viele Argumente. Benutze: /heal <player>");
			} else {
				player.sendMessage(nopermission);
			}
			
		} 
		
		return true;
	}

}
