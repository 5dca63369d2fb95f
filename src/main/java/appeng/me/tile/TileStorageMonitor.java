/*
 * Nothing beyond TileME is defined here; only the type differs.
 */
package appeng.me.tile;

import appeng.me.basetiles.TileME;

public class TileStorageMonitor extends TileME {
}
