// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

public class CommandSender {
	String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		// Prints the message with a name prefix instead of sending it to a client.
		System.out.println("[" + name + "] " + message);
	}
}
