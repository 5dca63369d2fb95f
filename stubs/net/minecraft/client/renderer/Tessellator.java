// Stand-in for Minecraft's Tessellator (plain): keeps its current colour and brightness.
package net.minecraft.client.renderer;

public class Tessellator {
	public static final Tessellator field_78398_a = new Tessellator();
	public int color, brightness;

	public void func_78386_a(float r, float g, float b) {
		color = (int) (r * 255) << 16 | (int) (g * 255) << 8 | (int) (b * 255);
	}

	public void func_78378_d(int rgb) {
		color = rgb;
	}

	public void func_78380_c(int b) {
		brightness = b;
	}
}
