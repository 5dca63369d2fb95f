package appeng.api.me.tiles;

/** A tile that holds storage cells. */
public interface ICellContainer {
}
