/*
 * A plain ArrayList of item stacks with no added behaviour.
 */
package appeng.util;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;

public class ItemList extends ArrayList<ItemStack> {
}
