// Stand-in for Minecraft's Icon (plain): a named texture.
package net.minecraft.util;

public class Icon {
	private final String name;

	public Icon(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
