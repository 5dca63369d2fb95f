// Stand-in for Minecraft's EntityPlayer (plain): a position and an open container.
package net.minecraft.entity.player;

import net.minecraft.inventory.Container;

public class EntityPlayer {
	public double field_70165_t, field_70163_u, field_70161_v;
	public Container field_71070_bA;

	public EntityPlayer(double x, double y, double z) {
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
	}

	public double func_70092_e(double x, double y, double z) {
		double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
		return dx * dx + dy * dy + dz * dz;
	}
}
