// Stand-in for IndustrialCraft 2's Direction.
package ic2.api;

public enum Direction {
	XN, XP, YN, YP, ZN, ZP
}
