/*
 * Fixed-array inventory for ME tiles that saves each counted slot and the facing to NBT and, when
 * the tile is marked changed on the server, refreshes the open container of nearby players viewing
 * it. The counted size may be smaller than the array, and only counted slots are reported and
 * saved.
 */
package appeng.me.basetiles;

import appeng.gui.AppEngContainer;
import appeng.util.Platform;

import java.util.Iterator;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraftforge.common.ForgeDirection;

/**
 * Inventory Abstraction for ME Tiles.
 *
 * Removes boilerplates of inventory management, and expands it a bit to keep track of player view states.
 */
public abstract class TileMEWInventory extends TileME implements IInventory {

	// **********************************************
	// ***************** Inventory ******************
	// **********************************************

	protected ItemStack inv[];
	private int size;

	protected void setInventorySize(int newSize) {
		// Any size up to the array length is taken, so size never exceeds inv.length. Slots
		// past it stay in the array but are neither counted nor saved.
		if ( inv.length >= newSize )
			size = newSize;
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		return isCommonUseableByPlayer( player );
	}

	public ForgeDirection orientation;

	public TileMEWInventory(int slots) {
		size = slots;
		inv = new ItemStack[slots];
		// Facing defaults to north and stays so when saved data has no "r" entry.
		orientation = ForgeDirection.NORTH;
	}

	@Override
	public ItemStack func_70301_a(int slot) {
		return inv[slot];
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount) {
		// A request for at least the whole stack empties the slot and returns the stack; a stack
		// of 10 asked for 4 keeps 6 and returns a part of 4 from func_77979_a.
		if ( inv[slot] != null ) {
			ItemStack stack = func_70301_a( slot );
			ItemStack ret = null;

			if ( stack.field_77994_a <= amount ) {
				ret = stack;
				inv[slot] = null;
			} else
				ret = stack.func_77979_a( amount );

			field_70331_k.func_72845_h( field_70329_l, field_70330_m, field_70327_n );

			return ret;
		}

		return null;
	}

	@Override
	public ItemStack func_70304_b(int slot) {
		// Always null, so this call never hands a stack back.
		return null;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack) {
		inv[slot] = stack;
	}

	@Override
	public void func_70296_d() {
		super.func_70296_d();
		updateViewingParty();
	}

	void updateViewingParty() {
		/** refresh the client of every nearby player viewing this tile. **/
		if ( Platform.isServer() ) {
			// The search box reaches 5 blocks past the block on each side, from x-5 to x+6 along
			// each axis.
			float offset = 5.0f;
			List<EntityPlayer> list = field_70331_k.func_72872_a( EntityPlayer.class, AxisAlignedBB.func_72332_a().func_72299_a( field_70329_l - offset, field_70330_m - offset, field_70327_n - offset, field_70329_l + 1 + offset, field_70330_m + 1 + offset, field_70327_n + 1 + offset ) );

			for (EntityPlayer p : list) {
				if ( p.field_71070_bA instanceof AppEngContainer ) {
					AppEngContainer aec = ((AppEngContainer) p.field_71070_bA);

					// Only containers opened on this exact tile are refreshed.
					if ( aec.getTile() == this )
						aec.updateClient();
				}
			}
		}
	}

	@Override
	public int func_70297_j_() {
		return 64;
	}

	@Override
	public void func_70295_k_() {
	}

	@Override
	public void func_70305_f() {
	}

	@Override
	public void func_70310_b(NBTTagCompound data) {
		super.func_70310_b( data );

		for (int x = 0; x < size; x++) {
			try {
				// Empty slots are still written, as empty compounds, under "#" plus the slot
				// index; a failure on one slot is swallowed so the rest are still saved.
				NBTTagCompound slotTag = new NBTTagCompound();
				if ( inv[x] != null )
					inv[x].func_77955_b( slotTag );
				data.func_74766_a( "#" + x, slotTag );
			} catch (Exception e) {
			}
		}

		data.func_74768_a( "r", getAERotationFromDirection( orientation ) );
	}

	@Override
	public void func_70307_a(NBTTagCompound data) {
		super.func_70307_a( data );

		// Reads the same keys as the write above; array slots past size are left untouched.
		for (int x = 0; x < size; x++) {
			try {
				NBTTagCompound slotTag = data.func_74775_l( "#" + x );

				if ( slotTag != null )
					inv[x] = ItemStack.func_77949_a( slotTag );
			} catch (Exception e) {
			}
		}

		if ( data.func_74764_b( "r" ) )
			orientation = getDirectionFromAERotation( (byte) data.func_74762_e( "r" ) );
	}

	@Override
	public int func_70302_i_() {
		return size;
	}
}
