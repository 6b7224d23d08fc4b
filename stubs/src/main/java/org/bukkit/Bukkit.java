// Stand-in for the Bukkit API: only the members that the plug-in calls.
package org.bukkit;

public final class Bukkit {

	static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}
}
