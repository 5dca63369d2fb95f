/*
 * Loads one icon per Blocks constant, named appeng: plus the constant's name; get gives null until
 * registerIcons has run.
 */
package appeng.common;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.util.Icon;

public class AppEngTextureRegistry {

	public enum Blocks {
		MEWhitePane, MEWaiting;

		private Icon icon;

		public Icon get() {
			return icon;
		}
	}

	public static void registerIcons(IconRegister register) {
		for (Blocks b : Blocks.values())
			b.icon = register.func_94245_a( "appeng:" + b.name() );
	}
}
