// Stand-in for Minecraft's TileEntity (plain: the host is not rebuilt).
package net.minecraft.tileentity;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class TileEntity {
	public World field_70331_k;
	public int field_70329_l, field_70330_m, field_70327_n;

	public void func_70312_q() {
	}

	public void func_70313_j() {
	}

	public void func_70316_g() {
	}

	/**
	 * Empty here, while Minecraft reads the tile's x, y and z from the tag.
	 */
	public void func_70307_a(NBTTagCompound data) {
	}

	public void func_70310_b(NBTTagCompound data) {
	}

	public void func_70296_d() {
	}

	public int func_70322_n() {
		return field_70331_k.func_72805_g( field_70329_l, field_70330_m, field_70327_n );
	}

	public Block func_70311_o() {
		return Block.field_71973_m[field_70331_k.func_72798_a( field_70329_l, field_70330_m, field_70327_n )];
	}

	public void onChunkUnload() {
	}
}
