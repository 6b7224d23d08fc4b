package de.mivotia.nessentials;

import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	
	String prefix = "§7[§9Nessentials§7]";
	String nopermission = "§7[§9Nessentials§7] Dazu hast du keine Rechte.";
	
	

	@Override 
	public void onEnable() {

		// Each name must be declared under commands in plugin.yml. Otherwise getCommand returns
		// null and enabling the plugin fails.
		this.getCommand("gm").setExecutor(new gm());
		this.getCommand("heal").setExecutor(new heal());
		this.getCommand("fly").setExecutor(new fly());
		this.getCommand("enderchest").setExecutor(new enderchest());
		this.getCommand("msg").setExecutor(new msg());
		
		System.out.println("[Nessentials] Plugin erfolgreich aktiviert.");
		super.onEnable();
		
		
		
		
		
	}
	

	
	
	@Override
	public void onDisable() {
		System.out.println("[Nessentials] Plugin deaktiviert.");
		super.onDisable();
	}
	
	
	
}
