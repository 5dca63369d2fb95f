/*
 * Adds no code to TileME; only its type tells it apart.
 */
package appeng.me.tile;

import appeng.me.basetiles.TileME;

public class TileCraftingMonitor extends TileME {
}
