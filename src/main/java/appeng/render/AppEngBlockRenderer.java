package appeng.render;

import net.minecraft.util.Icon;

public class AppEngBlockRenderer {

	/**
	 * One shared instance, so an override set here applies to every face drawn until cleared.
	 */
	public static final AppEngBlockRenderer instance = new AppEngBlockRenderer();

	/** When set, faces are drawn with this texture instead of the block's own. */
	public Icon overrideTexture;
}
