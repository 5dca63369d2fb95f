// Stand-in for Minecraft's World (plain): keeps blocks, tiles and players, and records refreshes.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;

public class World {
	public final List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
	public final List<String> refreshed = new ArrayList<String>(), notified = new ArrayList<String>();
	private final Map<String, int[]> blocks = new HashMap<String, int[]>();
	private final Map<String, TileEntity> tiles = new HashMap<String, TileEntity>();

	private static String key(int x, int y, int z) {
		return x + "," + y + "," + z;
	}

	public int func_72798_a(int x, int y, int z) {
		int[] b = blocks.get( key( x, y, z ) );
		return b == null ? 0 : b[0];
	}

	public int func_72805_g(int x, int y, int z) {
		int[] b = blocks.get( key( x, y, z ) );
		return b == null ? 0 : b[1];
	}

	/**
	 * Ignores flags and always returns true, where Minecraft rejects heights outside the world.
	 */
	public boolean func_72832_d(int x, int y, int z, int id, int meta, int flags) {
		blocks.put( key( x, y, z ), new int[] { id, meta } );
		return true;
	}

	public TileEntity func_72796_p(int x, int y, int z) {
		return tiles.get( key( x, y, z ) );
	}

	public void func_72837_a(int x, int y, int z, TileEntity te) {
		te.field_70331_k = this;
		te.field_70329_l = x;
		te.field_70330_m = y;
		te.field_70327_n = z;
		te.func_70312_q();
		tiles.put( key( x, y, z ), te );
	}

	public void func_72845_h(int x, int y, int z) {
		refreshed.add( key( x, y, z ) );
	}

	public void func_72898_h(int x, int y, int z, int blockId) {
		notified.add( key( x, y, z ) );
	}

	private static boolean in(double v, double min, double max) {
		return min <= v && v <= max;
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> func_72872_a(Class<T> type, AxisAlignedBB bb) {
		List<T> found = new ArrayList<T>();
		for (EntityPlayer p : field_73010_i)
			if ( type.isInstance( p ) && in( p.field_70165_t, bb.field_72340_a, bb.field_72336_d ) && in( p.field_70163_u, bb.field_72338_b, bb.field_72337_e )
					&& in( p.field_70161_v, bb.field_72339_c, bb.field_72334_f ) )
				found.add( (T) p );
		return found;
	}
}
