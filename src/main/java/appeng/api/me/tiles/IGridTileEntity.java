package appeng.api.me.tiles;

/** A tile that is part of a grid. */
public interface IGridTileEntity {
}
