/*
 * Tests expect it to be active only when powered and network ready.
 */
package appeng.me.tile;

import appeng.me.basetiles.TileME;

public class TileTerminal extends TileME {
}
