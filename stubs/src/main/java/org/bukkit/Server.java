// Stand-in for a Minecraft server running Bukkit: it loads one plug-in from its plugin.yml and
// lets players, typed on standard input, come online and run the plug-in's commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	/** The server console: it holds every permission and prints what it is sent. */
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[Console] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public String getName() {
			return "Console";
		}
	};

	/** The online player of that name, ignoring case, or null. */
	public Player getPlayer(String name) {
		// Whole names only, ignoring case. Bukkit's getPlayer also falls back to an online name
		// starting with this text.
		return players.get(name.toLowerCase());
	}

	public PluginCommand getPluginCommand(String name) {
		// Only names listed under commands in plugin.yml are found; Bukkit also resolves their
		// aliases.
		return commands.get(name.toLowerCase());
	}

	/** Usage: java -jar stubs.jar PLUGIN_JAR, then lines on standard input. */
	public static void main(String[] args) throws Exception {
		run(args[0], new BufferedReader(new InputStreamReader(System.in)));
	}

	/** Loads the plug-in at that path (its jar or its classes folder), enables it, runs each line, then disables it. */
	@SuppressWarnings("unchecked")
	public static void run(String pluginPath, BufferedReader in) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		try (URLClassLoader loader = new URLClassLoader(new URL[] {new File(pluginPath).toURI().toURL()}, Server.class.getClassLoader())) {
			Map<String, Object> description;
			try (InputStream yml = loader.findResource("plugin.yml").openStream()) {
				description = new Yaml().load(yml);
			}
			for(String command : ((Map<String, Object>) description.get("commands")).keySet()) {
				server.commands.put(command.toLowerCase(), new PluginCommand(command));
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
			plugin.onEnable();
			for(String line = in.readLine(); line != null; line = in.readLine()) {
				server.dispatch(line.trim().split("\\s+"));
			}
			plugin.onDisable();
		}
	}

	private void dispatch(String[] words) {
		if(words[0].equals("join") && words.length >= 2) {
			players.put(words[1].toLowerCase(), new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length))));
			System.out.println("[" + words[1] + "] joins");
		} else if(words[0].equals("effect") && words.length == 3) {
			Player player = online(words[1]);
			if(player != null) {
				player.addPotionEffect(new PotionEffect(new PotionEffectType(words[2])));
			}
		} else if(words.length >= 2 && words[1].startsWith("/")) {
			CommandSender sender = words[0].equals("console") ? console : online(words[0]);
			String label = words[1].substring(1);
			PluginCommand command = getPluginCommand(label);
			if(sender != null && command == null) {
				System.out.println("Unknown command: /" + label);
			} else if(sender != null) {
				command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
			}
		} else if(!words[0].isEmpty()) {
			System.out.println("Cannot read: " + String.join(" ", words) + " (join NAME [PERMISSION ...] | effect NAME TYPE | NAME /COMMAND [ARGS ...] | console /COMMAND [ARGS ...])");
		}
	}

	private Player online(String name) {
		Player player = getPlayer(name);
		if(player == null) {
			System.out.println("Not online: " + name);
		}
		return player;
	}
}
