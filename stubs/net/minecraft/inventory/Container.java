// Stand-in for Minecraft's Container (plain): counts the times it sent its changes.
package net.minecraft.inventory;

public class Container {
	public int changesSent;

	public void func_75142_b() {
		changesSent++;
	}
}
