// Stand-in for Minecraft's NBTTagCompound (plain, map-backed).
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;

public class NBTTagCompound {
	/**
	 * Holds raw Java values in key order, where Minecraft keeps NBT tag objects in a hash map.
	 */
	private final Map<String, Object> tags = new TreeMap<String, Object>();

	public void func_74768_a(String key, int value) {
		tags.put( key, value );
	}

	public int func_74762_e(String key) {
		return tags.containsKey( key ) ? (Integer) tags.get( key ) : 0;
	}

	public void func_74776_a(String key, float value) {
		tags.put( key, value );
	}

	public float func_74760_g(String key) {
		return tags.containsKey( key ) ? (Float) tags.get( key ) : 0;
	}

	public void func_74766_a(String key, NBTTagCompound value) {
		tags.put( key, value );
	}

	public NBTTagCompound func_74775_l(String key) {
		return tags.containsKey( key ) ? (NBTTagCompound) tags.get( key ) : new NBTTagCompound();
	}

	public boolean func_74764_b(String key) {
		return tags.containsKey( key );
	}

	@Override
	public String toString() {
		return tags.toString();
	}
}
