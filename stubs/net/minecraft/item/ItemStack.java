// Stand-in for Minecraft's ItemStack (plain).
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
	public int field_77993_c, field_77994_a;
	private final int damage;

	public ItemStack(int id, int size, int damage) {
		field_77993_c = id;
		field_77994_a = size;
		this.damage = damage;
	}

	public ItemStack func_77979_a(int amount) {
		field_77994_a -= amount;
		return new ItemStack( field_77993_c, amount, damage );
	}

	public NBTTagCompound func_77955_b(NBTTagCompound data) {
		// Stores all three values as ints, unlike Minecraft, which writes shorts and a byte.
		data.func_74768_a( "id", field_77993_c );
		data.func_74768_a( "Count", field_77994_a );
		data.func_74768_a( "Damage", damage );
		return data;
	}

	public static ItemStack func_77949_a(NBTTagCompound data) {
		if ( !data.func_74764_b( "id" ) )
			return null;
		return new ItemStack( data.func_74762_e( "id" ), data.func_74762_e( "Count" ), data.func_74762_e( "Damage" ) );
	}

	@Override
	public String toString() {
		return field_77994_a + "x" + field_77993_c + "@" + damage;
	}
}
