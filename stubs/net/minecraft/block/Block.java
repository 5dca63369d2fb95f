// Stand-in for Minecraft's Block (plain).
package net.minecraft.block;

import net.minecraft.client.renderer.texture.IconRegister;

public class Block {
	public static final Block[] field_71973_m = new Block[4096];
	public final int field_71990_ca;

	public Block(int id) {
		field_71990_ca = id;
		field_71973_m[id] = this;
	}

	/**
	 * Empty in this stub; Minecraft's Block registers its own icon here.
	 */
	public void func_94332_a(IconRegister register) {
	}
}
