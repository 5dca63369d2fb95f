// Stand-in for FML's FMLCommonHandler: the effective side, server unless the host sets client.
package cpw.mods.fml.common;

import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler {
	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
	private Side side = Side.SERVER;

	public static FMLCommonHandler instance() {
		return INSTANCE;
	}

	public Side getEffectiveSide() {
		return side;
	}

	/**
	 * FML has no such setter; its side follows the current thread.
	 */
	public void setEffectiveSide(Side side) {
		this.side = side;
	}
}
