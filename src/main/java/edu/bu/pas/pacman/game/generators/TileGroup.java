package edu.bu.pas.pacman.game.generators;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * The types still possible for one 3x3 group of the board; it starts with all of them.
 */
public class TileGroup
{

    public enum TileGroupType
    {
        PLUS,
        TRIANGLE_NORTH,
        TRIANGLE_SOUTH,
        TRIANGLE_EAST,
        TRIANGLE_WEST,
        CORNER_NORTHEAST,
        CORNER_NORTHWEST,
        CORNER_SOUTHEAST,
        CORNER_SOUTHWEST,
        VERTICAL_LINE,
        HORIZONTAL_LINE,
        EMPTY;
    }

    private final Set<TileGroupType> possibleTypes;

    public TileGroup()
    {
        this.possibleTypes = EnumSet.allOf(TileGroupType.class);
    }

    public Set<TileGroupType> getPossibleTypes() { return this.possibleTypes; }

    public void removePossibleTypes(final TileGroupType[] types)
    {
        this.getPossibleTypes().removeAll(Arrays.asList(types));
    }

}
