package appeng.common.base;

import appeng.common.AppEngTextureRegistry;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IconRegister;

/**
 * A block id shared by several sub-blocks, told apart by their metadata.
 */
public class AppEngMultiBlock extends Block {

	private final String[] names;

	public AppEngMultiBlock(int id, String... names) {
		super( id );
		this.names = names;
	}

	/**
	 * Metadata indexes names directly; a meta past the last name throws.
	 */
	public String getName(int meta) {
		return names[meta];
	}

	@Override
	public void func_94332_a(IconRegister register) {
		AppEngTextureRegistry.registerIcons( register );
	}
}
