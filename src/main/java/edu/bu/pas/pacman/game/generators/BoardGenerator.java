package edu.bu.pas.pacman.game.generators;

import edu.bu.pas.pacman.game.Action;
import edu.bu.pas.pacman.game.Game;
import edu.bu.pas.pacman.game.generators.TileGroup.TileGroupType;
import edu.bu.pas.pacman.utils.Coordinate;
import edu.bu.pas.pacman.utils.Pair;

import java.util.Map;
import java.util.Set;

public class BoardGenerator
{

    public final int numRows;
    public final int numCols;

    public final int numTileGroupRows;
    public final int numTileGroupCols;
    /**
     * Covers only the left half of the board. The right half is its horizontal mirror.
     */
    public TileGroup[][] unmirroredTileGroups;

    /* NOTE: The total number of tiles is (3*numTileGroupRows) x (3*2*numTileGroupCols).
     * This is because we take advantage of horizontal mirroring symmetry and
     * simply mirror these tile groups.
     */
    public BoardGenerator(int numRows, int numCols)
    {
        this.numRows = numRows;
        this.numCols = numCols;

        // Integer division drops leftover rows and columns. For 20x20 this gives 6 group rows and
        // 20/3/2 = 3 group columns, that is 18 rows and the left 9 of 18 columns before mirroring.
        this.numTileGroupRows = this.numRows / 3;
        this.numTileGroupCols = this.numCols / 3 / 2; 

        TileGroup[][] grps = new TileGroup[this.getNumTileGroupRows()][this.getNumTileGroupCols()];
        for(int i = 0; i < this.getNumTileGroupRows(); ++i)
        {
            for(int j = 0; j < this.getNumTileGroupCols(); ++j)
            {
                grps[i][j] = new TileGroup();
            }
        }

        this.unmirroredTileGroups = grps;
    }

    public int getNumRows() { return this.numRows; }
    public int getNumCols() { return this.numCols; }

    public int getNumTileGroupRows() { return this.numTileGroupRows; }
    public int getNumTileGroupCols() { return this.numTileGroupCols; }

    /**
     * Returns the live array, so edits change this generator's groups.
     */
    public TileGroup[][] getUnmirroredTileGroups() { return this.unmirroredTileGroups; }


    /**
     * Fix top row, bottom row and left column by removing the tile group types
     * that would connect past the border of the board.
     */
    public void waveformCollapse()
    {
        // Needs at least 3 rows whenever there are group columns, otherwise row 0 or row -1 is out
        // of bounds. There is no east pass because the last unmirrored column meets its mirror
        // image, not the board border.
        for(int i = 0; i < this.getNumTileGroupCols(); ++i)
        {
            this.getUnmirroredTileGroups()[0][i].removePossibleTypes(TileGroupRules.getConnectionNorth());
        }

        for(int i = 0; i < this.getNumTileGroupCols(); ++i)
        {
            this.getUnmirroredTileGroups()[this.getNumTileGroupRows()-1][i].removePossibleTypes(TileGroupRules.getConnectionSouth());
        }

        for(int i = 0; i < this.getNumTileGroupRows(); ++i)
        {
            this.getUnmirroredTileGroups()[i][0].removePossibleTypes(TileGroupRules.getConnectionWest());
        }
    }

    /**
     * One pass over the unmirrored grid: each group settled on one type removes, from its
     * neighbors north, south, east and west, the types that would not match their shared edge.
     */
    public void updateNeighborTileGroups()
    {
        Map<Pair<TileGroupType, Action>, TileGroupType[]> typesToRemove = TileGroupRules.getTypesToRemove();
        for(int i = 0; i < this.getNumTileGroupRows(); ++i)
        {
            for(int j = 0; j < this.getNumTileGroupCols(); ++j)
            {
                Set<TileGroupType> possibleTypes = this.getUnmirroredTileGroups()[i][j].getPossibleTypes();
                if(possibleTypes.size() == 1)
                {
                    TileGroupType type = possibleTypes.iterator().next();
                    for(Action action : Action.values())
                    {
                        // Coordinate is (column, row), so x steps through j and y through i.
                        Coordinate neighbor = action.apply(new Coordinate(j, i));
                        // Nothing beyond the grid's edge; the east edge meets the mirror image.
                        if(Game.isInBounds(neighbor, this.getNumTileGroupCols(), this.getNumTileGroupRows()))
                        {
                            this.getUnmirroredTileGroups()[neighbor.getYCoordinate()][neighbor.getXCoordinate()]
                                .removePossibleTypes(typesToRemove.get(new Pair<TileGroupType, Action>(type, action)));
                        }
                    }
                }
            }
        }
    }

}
