// Stand-in for the Bukkit API: an online player who keeps its state and prints each change.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Keeps state in fields and prints each change. Unlike Bukkit's Player, which is an interface
 * whose hasPermission also honours permission defaults and operator status, this one grants only
 * the exact node names given.
 */
public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions;
	private final Inventory enderChest = new Inventory(this);
	private final List<PotionEffect> effects = new ArrayList<>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private double health = 20.0;
	private int foodLevel = 20;

	public Player(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	private void print(String text) {
		System.out.println("[" + name + "] " + text);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	@Override
	public void sendMessage(String message) {
		print(message);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		print("game mode " + mode);
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		print("allow flight " + flight);
	}

	/** Every player here keeps the default maximum health. */
	public double getMaxHealth() {
		return 20.0;
	}

	public void setHealth(double health) {
		this.health = health;
		print("health " + health);
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
		print("food level " + foodLevel);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects);
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
		print("gets effect " + effect.getType());
	}

	public void removePotionEffect(PotionEffectType type) {
		if(effects.removeIf(effect -> effect.getType() == type)) {
			print("loses effect " + type);
		}
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	public void openInventory(Inventory inventory) {
		print("opens the ender chest of " + inventory.getHolder().getName());
	}
}
