/*
 * Cell size in bytes; only exact tier sizes give a power draw.
 */
package appeng.api.me.util;

public interface IMEInventoryHandler {

	long totalBytes();
}
