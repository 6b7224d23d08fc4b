/*
 * Starts and stops the plugin. On enable it binds /gm, /heal, /fly, /enderchest and /msg to their
 * own CommandExecutor objects and logs activation to standard output, and on disable it logs
 * again. Its onCommand holds an inline handler for gm, enderchest, heal and fly. That handler
 * branches first on the command name and then on the argument count, with the same permission
 * nodes, checks and German replies as the gm, enderchest, heal and fly executor classes. It has no
 * msg branch, and its only state is two message strings.
 */
package de.mivotia.nessentials;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

public class main extends JavaPlugin {
	
	/**
	 * Prepended to every reply in onCommand; § starts a Minecraft chat formatting code, so the
	 * plugin name shows in a different colour from the brackets.
	 */
	String prefix = "§7[§9Nessentials§7]";
	String nopermission = "§7[§9Nessentials§7] Dazu hast du keine Rechte.";
	
	

	/**
	 * Binds each command name to a new executor. Every name must be declared in the plugin's
	 * command list, because getCommand returns null for an undeclared name and setExecutor would
	 * then throw before the later commands are bound.
	 */
	@Override 
	public void onEnable() {

		this.getCommand("gm").setExecutor(new gm());
		this.getCommand("heal").setExecutor(new heal());
		this.getCommand("fly").setExecutor(new fly());
		this.getCommand("enderchest").setExecutor(new enderchest());
		this.getCommand("msg").setExecutor(new msg());
		
		// Printed only after all five bindings succeed, so this line in the console shows that
		// each getCommand lookup found its command.
		System.out.println("[Nessentials] Plugin erfolgreich aktiviert.");
		super.onEnable();
		
		
		
		
		
	}
	

	
	
	/**
	 * Runs when the server disables the plugin; the executors keep no fields, so only the log line
	 * is written.
	 */
	@Override
	public void onDisable() {
		System.out.println("[Nessentials] Plugin deaktiviert.");
		super.onDisable();
	}
	
	
	
	/**
	 * Selects a branch by command.getName() rather than the typed label, so an alias reaches the
	 * same branch as the main name. The four name tests are separate ifs, but a name equals at
	 * most one of gm, enderchest, heal and fly. So at most one block runs, and any other name
	 * falls through to the final return.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		// Every command below treats the sender as a player; the console and command blocks are
		// told that only players can run them.
		if(!(sender instanceof Player)) {
			sender.sendMessage(prefix + " Diesen Befehl koennen nur Spieler benutzen.");
			return true;
		}
		// The instanceof test above ensures this cast succeeds; every branch below acts on the
		// sender as a player.
		Player player = (Player) sender;
		
		
		// Befehl: /gm -----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		if(command.getName().equalsIgnoreCase("gm")) {
			
			
			// Befehl: /gm
			if(args.length == 0) {
				
				
				// Rechte zum Befehl
				if(player.hasPermission("nessentials.gm.0") | player.hasPermission("nessentials.gm.1") | player.hasPermission("nessentials.gm.2") | player.hasPermission("nessentials.gm.3")) {
					
					// Shown to anyone holding at least one self mode permission; | evaluates all
					// four hasPermission calls, which gives the same result as || here.
					player.sendMessage(prefix + " Zu wenige Argumente. Benutze: /gm 0|1|2|3");
				} else {
					player.sendMessage(prefix + " Dazu hast du keine Rechte.");
				}
			}
			
			// Befehl: /gm <Para>
			else if(args.length == 1) {
				
				
				// Gamemode aufzählen
				GameMode survival = GameMode.SURVIVAL;
				// args[0] is matched as text, so only the exact strings 0 to 3 pick a mode. Any
				// other value, such as 4, matches none of the four ifs below and the player gets
				// no reply. At most one if matches because the strings differ.
				GameMode creative = GameMode.CREATIVE;
				GameMode adventure = GameMode.ADVENTURE;
				GameMode spectator = GameMode.SPECTATOR;
				
				// Modus: SURVIVAL
				if(args[0].equalsIgnoreCase("0")) {
					
					
					// Rechte: SURVIVAL
					if(player.hasPermission("nessentials.gm.0")) {
						
						
						// Spieler ist im SURVIVAL
						if(player.getGameMode() == survival) {
							
							// When the mode already matches, setGameMode is skipped and the enum
							// constant's name is shown, for example CREATIVE for /gm 1.
							player.sendMessage(prefix + " Du bist bereits im §9" + player.getGameMode() + "§7 Modus.");
						} else {
							player.setGameMode(survival);
							// The reply prints the new mode's enum name, so /gm 0 from creative
							// sets SURVIVAL and says so.
							player.sendMessage(prefix + " Du bist nun im §9" + survival + "§7 Modus.");
						}
						
					} else {
						
						player.sendMessage(prefix + " Dazu hast du keine Rechte.");
					}
					
				}
				
				// Modus: CREATIVE
				if(args[0].equalsIgnoreCase("1")) {
					
					
					// Rechte: CREATIVE
					if(player.hasPermission("nessentials.gm.1")) {
						
						
						// Spieler ist im CREATIVE
						if(player.getGameMode() == creative) {
							
							player.sendMessage(prefix + " Du bist bereits im §9" + player.getGameMode() + "§7 Modus.");
						} else {
							player.setGameMode(creative);
							player.sendMessage(prefix + " Du bist nun im §9" + creative + "§7 Modus.");
						}
						
					} else {
						
						player.sendMessage(prefix + " Dazu hast du keine Rechte.");
					}
					
				}
				
				// Modus: ADVENTURE
				if(args[0].equalsIgnoreCase("2")) {
					
					
					// Rechte: ADVENTURE
					if(player.hasPermission("nessentials.gm.2")) {
						
						
						// Spieler ist im ADVENTURE
						if(player.getGameMode() == adventure) {
							
							player.sendMessage(prefix + " Du bist bereits im §9" + player.getGameMode() + "§7 Modus.");
						} else {
							player.setGameMode(adventure);
							player.sendMessage(prefix + " Du bist nun im §9" + adventure + "§7 Modus.");
						}
						
					} else {
						
						player.sendMessage(prefix + " Dazu hast du keine Rechte.");
					}
					
				}
				
				// Modus: SPECTATOR
				if(args[0].equalsIgnoreCase("3")) {
					
					
					// Rechte: SPECTATOR
					if(player.hasPermission("nessentials.gm.3")) {
						
						
						// Spieler ist im SPECTATOR
						if(player.getGameMode() == spectator) {
							
							player.sendMessage(prefix + " Du bist bereits im §9" + player.getGameMode() + "§7 Modus.");
						} else {
							player.setGameMode(spectator);
							player.sendMessage(prefix + " Du bist nun im §9" + spectator + "§7 Modus.");
						}
						
					} else {
						
						player.sendMessage(prefix + " Dazu hast du keine Rechte.");
					}
					
				}
				
			}
			
			// Befehl: /gm <Para> <Player>
			else if(args.length == 2) {
				
				
				// Rechte zum Befehl
				if(player.hasPermission("nessentials.gm.0.other") | player.hasPermission("nessentials.gm.1.other") | player.hasPermission("nessentials.gm.2.other") | player.hasPermission("nessentials.gm.3.other")) {
					
					
					// Zielspieler abrufen
					Player target = Bukkit.getServer().getPlayer(args[1]);
					
					// Spieler ist offline
					if(target == null) {
						// The target is resolved before args[0] is examined, so an offline name is
						// reported even when the mode argument is not 0 to 3. An online target
						// with such an argument gets no reply.
						player.sendMessage(prefix + " Der Spieler §9" + args[1] + " §7ist nicht online.");
					} else {
						
						// Modus: SURVIVAL
						if(args[0].equalsIgnoreCase("0")) {
							
							
							// Rechte: SURVIVAL
							if(player.hasPermission("nessentials.gm.0.other")) {
								
								
								// Optionen
								target.setGameMode(GameMode.SURVIVAL);
								
								// Rückmeldung
								target.sendMessage(prefix + " Du bist nun im §9" + target.getGameMode() + "§7 Modus.");
								// The .other branches skip the already-in-mode check: setGameMode
								// runs every time and both players are told. The mode shown is
								// read back from target.getGameMode() after the change.
								player.sendMessage(prefix + " Der Spieler §9" + args[1] + " §7nun im §9" + target.getGameMode() + "§7 Modus.");
								
							} else {
								
								// Example: a player holding only nessentials.gm.1.other passes the
								// outer gate, but /gm 0 <name> is refused here because each mode
								// tests its own .other node.
								player.sendMessage(prefix + " Dazu hast du keine Rechte.");
							}
							
						}
						
						// Modus: CREATIVE
						if(args[0].equalsIgnoreCase("1")) {
							
							
							// Rechte: CREATIVE
							if(player.hasPermission("nessentials.gm.1.other")) {
								
								
								// Optionen
								target.setGameMode(GameMode.CREATIVE);
								
								// Rückmeldung
								target.sendMessage(prefix + " Du bist nun im §9" + target.getGameMode() + "§7 Modus.");
								player.sendMessage(prefix + " Der Spieler §9" + args[1] + " §7nun im §9" + target.getGameMode() + "§7 Modus.");
								
							} else {
								
								player.sendMessage(prefix + " Dazu hast du keine Rechte.");
							}
							
						}
						
						// Modus: ADVENTURE
						if(args[0].equalsIgnoreCase("2")) {
							
							
							// Rechte: ADVENTURE
							if(player.hasPermission("nessentials.gm.2.other")) {
								
								
								// Optionen
								target.setGameMode(GameMode.ADVENTURE);
								
								// Rückmeldung
								target.sendMessage(prefix + " Du bist nun im §9" + target.getGameMode() + "§7 Modus.");
								player.sendMessage(prefix + " Der Spieler §9" + args[1] + " §7nun im §9" + target.getGameMode() + "§7 Modus.");
								
							} else {
								
								player.sendMessage(prefix + " Dazu hast du keine Rechte.");
							}
							
						}
						
						// Modus: SPECTATOR
						if(args[0].equalsIgnoreCase("3")) {
							
							
							// Rechte: SPECTATOR
							if(player.hasPermission("nessentials.gm.3.other")) {
								
								
								// Optionen
								target.setGameMode(GameMode.SPECTATOR);
								
								// Rückmeldung
								target.sendMessage(prefix + " Du bist nun im §9" + target.getGameMode() + "§7 Modus.");
								player.sendMessage(prefix + " Der Spieler §9" +  args[1] + " §7nun im §9" + target.getGameMode() + "§7 Modus.");
								
							} else {
								
								player.sendMessage(prefix + " Dazu hast du keine Rechte.");
							}
							
						}
						
					}
					
				}
				
				// Keine Rechte zum Befehl
				else {
					// Reached only when none of the four .other permissions is held.
					player.sendMessage(prefix + " Dazu hast du keine Rechte.");
				}
				
			}
			
			// Mehr als zwei Argumente
			else {
				
				
				// Rechte zum Befehl
				if(player.hasPermission("nessentials.gm.0") | player.hasPermission("nessentials.gm.1") | player.hasPermission("nessentials.gm.2") | player.hasPermission("nessentials.gm.3")) {
					
					// Three or more arguments are gated on the self permissions, not the .other
					// ones, and show the self usage form.
					player.sendMessage(prefix + " Zu viele Argumente. Benutze: /gm 0|1|2|3");
				} else {
					player.sendMessage(prefix + " Dazu hast du keine Rechte.");
				}
			}
			
			
		}
		
		
		// Befehl: /enderchest ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		if(command.getName().equalsIgnoreCase("enderchest")) {
			
			
			// Befehl: /enderchest
			if(args.length == 0) {
				
				
				// Rechte zum Befehl
				if(player.hasPermission("nessentials.enderchest")) {
					
					// Opens the sender's own ender chest without a chat reply.
					player.openInventory(player.getEnderChest());
				} else {
					
					player.sendMessage(prefix + " Dazu hast du keine Rechte.");
				}
				
			}
			
			// Befehl: /enderchest <Player>
			else if(args.length == 1) {
				
				
				// Rechte zum Befehl
				if(player.hasPermission("nessentials.enderchest.other")) {
					
					
					// Spieler aufrufen
					Player target = Bukkit.getServer().getPlayer(args[0]);
					
					if(player.hasPermission("nessentials.enderchest.other")) {
						
						// Spieler ist offline
						if(target == null) {
							player.sendMessage(prefix + " Der Spieler §9" + args[0] + " §7ist nicht online.");
						} else {
							// The target's ender chest opens in the sender's view. The target is
							// not told, and the confirmation echoes args[0] as typed.
							player.openInventory(target.getEnderChest());
							player.sendMessage(prefix + " Du hast die Enderchest von §9" + args[0] + "§7 geoeffnet.");
						}
						
					} else {
						player.sendMessage(prefix + " Dazu hast du keine Rechte.");
					}
					
				} else {
					player.sendMessage(prefix + " Dazu hast du keine Rechte.");
				}
				
			}
			
			// Zu viele Argumente
			else if(args.length >= 2) {
				
				
				// Rechte des Spielers
				if(player.hasPermission("nessentials.enderchest.other")) {
					// The .other permission is tested first, so a player holding both permissions
					// sees the <player> usage form.
					player.sendMessage(prefix + " Zu viele Argumente. Benutze: /enderchest <player>");
				} else if(player.hasPermission("nessentials.enderchest")) {
					player.sendMessage(prefix + " Zu viele Argumente. Benutze: /enderchest");
				} else {
					player.sendMessage(prefix + " Dazu hast du keine Rechte.");
				}
				
			}
			
		}
		
		
		// Befehl: /heal ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		if(command.getName().equalsIgnoreCase("heal")) {
			
			
			// Befehl: /heal
			if(args.length == 0) {
				
				
				// Rechte: Heal
				if(player.hasPermission("nessentials.heal")) {
					
					// Optionen:
					player.setHealth(player.getMaxHealth());
					// 20 is the full food bar; health is set to the player's maximum health.
					player.setFoodLevel(20);
					
					// Aktive Potions reseten
					for(PotionEffect effect : player.getActivePotionEffects())
						player.removePotionEffect(effect.getType());
					player.sendMessage(prefix + " Du wurdest geheilt.");
				} else {
					player.sendMessage(prefix + " Dazu hast du keine Rechte.");
				}
				
			}
			
			// Befehl: /heal <Player>
			else if(args.length == 1) {
				
				
				// Spieler aufrufen
				Player target = Bukkit.getServer().getPlayer(args[0]);
				
				// Rechte: Heal
				if(player.hasPermission("nessentials.heal.other")) {
					
					// Spieler online
					if(target != null) {
						
						// Optionen:
						target.setHealth(target.getMaxHealth());
						target.setFoodLevel(20);
						
						// Aktive Potions reseten
						for(PotionEffect effect : target.getActivePotionEffects())
							target.removePotionEffect(effect.getType());
						// Both the healed player and the sender get a message; if the sender named
						// themselves, both messages reach the same player.
						target.sendMessage(prefix + " Du wurdest geheilt.");
						player.sendMessage(prefix + " Der Spieler §9" + args[0] + "§7 wurde geheilt.");
					} else {
						// Reported only to holders of nessentials.heal.other, since the permission
						// check comes before the null test.
						player.sendMessage(prefix + " Der Spieler §9" + args[0] + " §7ist nicht online.");
					}
					
				} else {
					player.sendMessage(prefix + " Dazu hast du keine Rechte.");
				}
				
			}
			
			// Zu viele Argumente
			else if(args.length >= 2) {
				
				
				// Rechte: Heal
				if(player.hasPermission("nessentials.heal")) {
					
					// nessentials.heal is checked before nessentials.heal.other, the reverse of
					// the enderchest order, so a player holding both sees the /heal form.
					player.sendMessage(prefix + " Zu viele Argumente. Benutze: /heal");
				} else if(player.hasPermission("nessentials.heal.other")) {
					player.sendMessage(prefix + " Zu viele Argumente. Benutze: /heal <player>");
				} else {
					player.sendMessage(prefix + " Dazu hast du keine Rechte.");
				}
				
			}
			
		}
		
	    
	    // Befehl: Fly ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		if(command.getName().equalsIgnoreCase("fly")) {
			
			
			// No argument acts on the sender. The mode checks below are separate ifs, but toggling
			// flight does not change the game mode and a player has exactly one of the four modes,
			// so exactly one runs.
			if(args.length == 0) {
				
				
				// Rechte: Fly
				if(player.hasPermission("nessentials.fly")) {
					
					
					// Überprüfung des Spielmodus
					if(player.getGameMode() == GameMode.SURVIVAL) {
						
						// Fliegen umschalten
						if(player.getAllowFlight()) {
							// In survival and adventure the command flips getAllowFlight, from
							// allowed to disallowed and back, each time with a matching message.
							player.setAllowFlight(false);
							player.sendMessage(prefix + " Du bist nicht mehr im §9FLY§7 Modus.");
						} else {
							player.setAllowFlight(true);
							player.sendMessage(prefix + " Du bist nun im §9FLY§7 Modus.");
						}
						
					}
					
					// Creative and spectator already allow flight, so the flag is left as it is
					// and only a notice is sent.
					if(player.getGameMode() == GameMode.CREATIVE) {
						player.sendMessage(prefix + " Du kannst bereits Fliegen, da du im §9" + player.getGameMode() + " §7 Modus bist.");
					}
					
					if(player.getGameMode() == GameMode.ADVENTURE) {
						
						// Fliegen umschalten
						if(player.getAllowFlight()) {
							player.setAllowFlight(false);
							player.sendMessage(prefix + " Du bist nicht mehr im §9FLY§7 Modus.");
						} else {
							player.setAllowFlight(true);
							player.sendMessage(prefix + " Du bist nun im §9FLY§7 Modus.");
						}
						
					}
					
					if(player.getGameMode() == GameMode.SPECTATOR) {
						player.sendMessage(prefix + " Du kannst bereits Fliegen, da du im §9" + player.getGameMode() + " §7 Modus bist.");
					}
					
				} else {
					player.sendMessage(prefix + " Dazu hast du keine Rechte.");
				}
				
			}
			
			
			else if(args.length == 1) {
				
				// Looked up before the permission test; null means no online player matches
				// args[0].
				Player target = Bukkit.getServer().getPlayer(args[0]);
				
				if(player.hasPermission("nessentials.fly.other")) {
					
					// Überprüfung ob Spieler online
					if(target == null) {
						player.sendMessage(prefix + " Der Spieler §9" + args[0] + " §7 ist nicht online.");
					} else {
						
						// Überprüfung des Spielmodus
						if(target.getGameMode() == GameMode.SURVIVAL) {
							
							// Fliegen umschalten
							if(target.getAllowFlight()) {
								target.setAllowFlight(false);
								target.sendMessage(prefix + " Du bist nicht mehr im §9FLY§7 Modus.");
								player.sendMessage(prefix + " Der Spieler §9" + args[0] + " §7 ist nicht mehr im §9FLY§7 Modus.");
							} else {
								target.setAllowFlight(true);
								target.sendMessage(prefix + " Du bist nun im §9FLY§7 Modus.");
								player.sendMessage(prefix + " Der Spieler §9" + args[0] + " §7nun im §9FLY§7 Modus.");
							}
							
						}
						
						if(target.getGameMode() == GameMode.CREATIVE) {
							// For a creative or spectator target only the sender is told; the
							// target's flag and chat are untouched.
							player.sendMessage(prefix + " Der Spieler §9" + args[0] + "§7 kann bereits Fliegen, da er im §9" + target.getGameMode() + "§7 Modus ist.");
						}
						
						if(target.getGameMode() == GameMode.ADVENTURE) {
							
							// Fliegen umschalten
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
						
						if(target.getGameMode() == GameMode.SPECTATOR) {
							player.sendMessage(prefix + " Der Spieler §9" + args[0] + "§7 kann bereits Fliegen, da er im §9" + target.getGameMode() + "§7 Modus ist.");
						}
						
					}
					
				} else {
					player.sendMessage(prefix + " Dazu hast du keine Rechte.");
				}
				
			}
			
			else if(args.length >= 2) {
				
				// Only nessentials.fly.other is tested, so a player holding just nessentials.fly
				// gets the no-permission reply for extra arguments, unlike the heal and enderchest
				// branches.
				if(player.hasPermission("nessentials.fly.other")) {
					player.sendMessage(prefix + " Zu viele Argumente. Benutze: /fly <player>");
				} else {
					player.sendMessage(prefix + " Dazu hast du keine Rechte.");
				}
				
			}
			
		}
		
		
		// Every path returns true, so Bukkit never adds the usage text from the command's
		// definition.
		return true;
	}	

}
