/*
 * Flow modes; the power tests expect READ requesters to be skipped.
 */
package appeng.api.config;

public enum ItemFlow {
	READ, WRITE, READ_WRITE
}
