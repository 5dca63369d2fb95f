// Stand-in for Minecraft's AxisAlignedBB and its pool (plain).
package net.minecraft.util;

public class AxisAlignedBB {
	private static final Pool POOL = new Pool();
	public double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

	public static Pool func_72332_a() {
		return POOL;
	}

	public static class Pool {
		public AxisAlignedBB func_72299_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
			// Builds a fresh box each time, while Minecraft's pool reuses earlier boxes.
			AxisAlignedBB bb = new AxisAlignedBB();
			bb.field_72340_a = minX;
			bb.field_72338_b = minY;
			bb.field_72339_c = minZ;
			bb.field_72336_d = maxX;
			bb.field_72337_e = maxY;
			bb.field_72334_f = maxZ;
			return bb;
		}
	}
}
