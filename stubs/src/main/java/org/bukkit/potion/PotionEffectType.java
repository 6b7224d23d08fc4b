// Stand-in for the Bukkit API: a kind of potion effect, known by its name.
package org.bukkit.potion;

public class PotionEffectType {

	private final String name;

	/**
	 * Each call makes a distinct type compared by identity, unlike Bukkit's shared constants.
	 */
	public PotionEffectType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
