// Stand-in for Minecraft's IconRegister (plain): hands out an icon for each name.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.Icon;

public class IconRegister {
	public Icon func_94245_a(String name) {
		return new Icon( name );
	}
}
