// Stand-in for Minecraft's RenderBlocks (plain): records each face it is asked to draw.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.util.Icon;

public class RenderBlocks {
	public final List<String> faces = new ArrayList<String>();
	private double[] bounds = { 0, 0, 0, 1, 1, 1 };

	public void func_83020_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		bounds = new double[] { minX, minY, minZ, maxX, maxY, maxZ };
	}

	private void face(String side, Icon icon) {
		faces.add( side + " " + icon + " " + Arrays.toString( bounds ) + " " + Integer.toHexString( Tessellator.field_78398_a.color ) );
	}

	/**
	 * Records a line and draws nothing, ignoring block and position; Minecraft's RenderBlocks
	 * draws the face's quad through the Tessellator.
	 */
	public void func_78613_a(Block b, double x, double y, double z, Icon icon) {
		face( "Y-", icon );
	}

	public void func_78617_b(Block b, double x, double y, double z, Icon icon) {
		face( "Y+", icon );
	}

	public void func_78573_e(Block b, double x, double y, double z, Icon icon) {
		face( "X-", icon );
	}

	public void func_78605_f(Block b, double x, double y, double z, Icon icon) {
		face( "X+", icon );
	}

	public void func_78611_c(Block b, double x, double y, double z, Icon icon) {
		face( "Z-", icon );
	}

	public void func_78622_d(Block b, double x, double y, double z, Icon icon) {
		face( "Z+", icon );
	}
}
