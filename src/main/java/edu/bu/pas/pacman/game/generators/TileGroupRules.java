/*
 * Encodes which of a tile group's four edges carry a path, and what that means for its neighbors.
 * Each getConnectionX method lists the types that open through side X and each getNoConnectionX
 * lists the rest, so each pair splits the twelve named types between them with no overlap.
 * getTypesToRemove turns those lists into a lookup keyed by a settled type and a direction, giving
 * the types its neighbor in that direction can no longer take. BoardGenerator uses the connection
 * lists to clear types that would run off the border, and the lookup to narrow the neighbors of
 * settled groups.
 */
package edu.bu.pas.pacman.game.generators;

import edu.bu.pas.pacman.game.Action;
import edu.bu.pas.pacman.game.generators.TileGroup.TileGroupType;
import edu.bu.pas.pacman.utils.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * Only static methods and no state. Every getter builds a new array on each call, so a caller that
 * changes the array it gets does not affect later results.
 */
public class TileGroupRules
{

    /**
     * Types whose north edge opens. waveformCollapse strips these from the top row so no path
     * leads off the board.
     */
    public static TileGroupType[] getConnectionNorth()
    {
        return new TileGroupType[] {TileGroupType.PLUS,
                                    TileGroupType.TRIANGLE_NORTH,
                                    TileGroupType.TRIANGLE_EAST,
                                    TileGroupType.TRIANGLE_WEST,
                                    TileGroupType.CORNER_NORTHEAST,
                                    TileGroupType.CORNER_NORTHWEST,
                                    TileGroupType.VERTICAL_LINE};
    }

    /**
     * The five types with a closed north edge, the complement of getConnectionNorth. The lookup
     * strips these from the group south of any settled type that opens south, because that
     * neighbor must open back toward it.
     */
    public static TileGroupType[] getNoConnectionNorth()
    {
        return new TileGroupType[] {TileGroupType.TRIANGLE_SOUTH,
                                    TileGroupType.CORNER_SOUTHEAST,
                                    TileGroupType.CORNER_SOUTHWEST,
                                    TileGroupType.HORIZONTAL_LINE,
                                    TileGroupType.EMPTY};
    }

    /**
     * Types whose south edge opens. waveformCollapse strips these from the bottom row, and the
     * lookup strips them from the group north of a settled type that is closed on its north edge.
     */
    public static TileGroupType[] getConnectionSouth()
    {
        return new TileGroupType[] {TileGroupType.PLUS,
                                    TileGroupType.TRIANGLE_SOUTH,
                                    TileGroupType.TRIANGLE_EAST,
                                    TileGroupType.TRIANGLE_WEST,
                                    TileGroupType.CORNER_SOUTHEAST,
                                    TileGroupType.CORNER_SOUTHWEST,
                                    TileGroupType.VERTICAL_LINE};
    }

    /**
     * Complement of getConnectionSouth. Stripped from the group north of a settled type that opens
     * north.
     */
    public static TileGroupType[] getNoConnectionSouth()
    {
        return new TileGroupType[] {TileGroupType.TRIANGLE_NORTH,
                                    TileGroupType.CORNER_NORTHEAST,
                                    TileGroupType.CORNER_NORTHWEST,
                                    TileGroupType.HORIZONTAL_LINE,
                                    TileGroupType.EMPTY};
    }

    /**
     * Types whose east edge opens. Stripped from the group west of a settled type that is closed
     * on its west edge.
     */
    public static TileGroupType[] getConnectionEast()
    {
        return new TileGroupType[] {TileGroupType.PLUS,
                                    TileGroupType.TRIANGLE_NORTH,
                                    TileGroupType.TRIANGLE_SOUTH,
                                    TileGroupType.TRIANGLE_EAST,
                                    TileGroupType.CORNER_NORTHEAST,
                                    TileGroupType.CORNER_SOUTHEAST,
                                    TileGroupType.HORIZONTAL_LINE};
    }

    /**
     * Complement of getConnectionEast. Stripped from the western neighbor of a settled type that
     * opens west.
     */
    public static TileGroupType[] getNoConnectionEast()
    {
        return new TileGroupType[] {TileGroupType.TRIANGLE_WEST,
                                    TileGroupType.CORNER_NORTHWEST,
                                    TileGroupType.CORNER_SOUTHWEST,
                                    TileGroupType.VERTICAL_LINE,
                                    TileGroupType.EMPTY};
    }

    /**
     * Types whose west edge opens. waveformCollapse strips these from the left column, and the
     * lookup strips them from the eastern neighbor of a settled type that is closed on its east
     * edge.
     */
    public static TileGroupType[] getConnectionWest()
    {
        return new TileGroupType[] {TileGroupType.PLUS,
                                    TileGroupType.TRIANGLE_NORTH,
                                    TileGroupType.TRIANGLE_SOUTH,
                                    TileGroupType.TRIANGLE_WEST,
                                    TileGroupType.CORNER_NORTHWEST,
                                    TileGroupType.CORNER_SOUTHWEST,
                                    TileGroupType.HORIZONTAL_LINE};
    }

    /**
     * Complement of getConnectionWest. Stripped from the eastern neighbor of a settled type that
     * opens east.
     */
    public static TileGroupType[] getNoConnectionWest()
    {
        return new TileGroupType[] {TileGroupType.TRIANGLE_EAST,
                                    TileGroupType.CORNER_NORTHEAST,
                                    TileGroupType.CORNER_SOUTHEAST,
                                    TileGroupType.VERTICAL_LINE,
                                    TileGroupType.EMPTY};
    }


    /**
     * Builds a fresh map of 48 entries, one for each of the twelve types in each of the four
     * directions. Every value follows one rule. If the settled type opens toward the direction,
     * the neighbor must open back, so the value lists the types closed on the facing edge. If the
     * settled type is closed there, the value lists the types open on the facing edge.
     */
    public static Map<Pair<TileGroupType, Action>, TileGroupType[]> getTypesToRemove()
    {
        // Each array is fetched once and shared by several entries, so altering an array held in
        // the map changes the rule for every key that maps to it.
        TileGroupType[] connectionNorth   = TileGroupRules.getConnectionNorth();
        TileGroupType[] noConnectionNorth = TileGroupRules.getNoConnectionNorth();

        TileGroupType[] connectionSouth   = TileGroupRules.getConnectionSouth();
        TileGroupType[] noConnectionSouth = TileGroupRules.getNoConnectionSouth();

        TileGroupType[] connectionEast    = TileGroupRules.getConnectionEast();
        TileGroupType[] noConnectionEast  = TileGroupRules.getNoConnectionEast();

        TileGroupType[] connectionWest    = TileGroupRules.getConnectionWest();
        TileGroupType[] noConnectionWest  = TileGroupRules.getNoConnectionWest();

        Map<Pair<TileGroupType, Action>, TileGroupType[]> typeToTypeArrayMap = new HashMap<Pair<TileGroupType, Action>, TileGroupType[]>();
        
        // plus
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.PLUS, Action.NORTH), noConnectionSouth);
        // PLUS opens on all four sides, so each neighbor keeps only the types that open back
        // toward it. The group to its north keeps the seven in getConnectionSouth.
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.PLUS, Action.SOUTH), noConnectionNorth);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.PLUS, Action.EAST),  noConnectionWest);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.PLUS, Action.WEST),  noConnectionEast);

        // triangle north
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.TRIANGLE_NORTH, Action.NORTH), noConnectionSouth);
        // TRIANGLE_NORTH is closed only on its south edge. The group below it loses the seven
        // types that open north, such as VERTICAL_LINE, and keeps the five closed ones.
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.TRIANGLE_NORTH, Action.SOUTH), connectionNorth);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.TRIANGLE_NORTH, Action.EAST),  noConnectionWest);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.TRIANGLE_NORTH, Action.WEST),  noConnectionEast);

        // triangle south
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.TRIANGLE_SOUTH, Action.NORTH), connectionSouth);
        // TRIANGLE_SOUTH is closed only on its north edge, so only the NORTH entry removes open
        // types.
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.TRIANGLE_SOUTH, Action.SOUTH), noConnectionNorth);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.TRIANGLE_SOUTH, Action.EAST),  noConnectionWest);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.TRIANGLE_SOUTH, Action.WEST),  noConnectionEast);

        // triangle east
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.TRIANGLE_EAST, Action.NORTH), noConnectionSouth);
        // TRIANGLE_EAST is closed only on its west edge, so only the WEST entry removes open
        // types.
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.TRIANGLE_EAST, Action.SOUTH), noConnectionNorth);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.TRIANGLE_EAST, Action.EAST),  noConnectionWest);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.TRIANGLE_EAST, Action.WEST),  connectionEast);

        // triangle west
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.TRIANGLE_WEST, Action.NORTH), noConnectionSouth);
        // TRIANGLE_WEST is closed only on its east edge, so only the EAST entry removes open
        // types.
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.TRIANGLE_WEST, Action.SOUTH), noConnectionNorth);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.TRIANGLE_WEST, Action.EAST),  connectionWest);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.TRIANGLE_WEST, Action.WEST),  noConnectionEast);

        // corner northeast
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.CORNER_NORTHEAST, Action.NORTH), noConnectionSouth);
        // CORNER_NORTHEAST opens north and east. Its southern neighbor loses the seven types that
        // open north, leaving TRIANGLE_SOUTH, CORNER_SOUTHEAST, CORNER_SOUTHWEST, HORIZONTAL_LINE
        // and EMPTY.
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.CORNER_NORTHEAST, Action.SOUTH), connectionNorth);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.CORNER_NORTHEAST, Action.EAST),  noConnectionWest);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.CORNER_NORTHEAST, Action.WEST),  connectionEast);

        // corner southeast
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.CORNER_SOUTHEAST, Action.NORTH), connectionSouth);
        // CORNER_SOUTHEAST opens south and east and is closed north and west.
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.CORNER_SOUTHEAST, Action.SOUTH), noConnectionNorth);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.CORNER_SOUTHEAST, Action.EAST),  noConnectionWest);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.CORNER_SOUTHEAST, Action.WEST),  connectionEast);

        // corner northwest
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.CORNER_NORTHWEST, Action.NORTH), noConnectionSouth);
        // CORNER_NORTHWEST opens north and west and is closed south and east.
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.CORNER_NORTHWEST, Action.SOUTH), connectionNorth);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.CORNER_NORTHWEST, Action.EAST),  connectionWest);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.CORNER_NORTHWEST, Action.WEST),  noConnectionEast);

        // corner southwest
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.CORNER_SOUTHWEST, Action.NORTH), connectionSouth);
        // CORNER_SOUTHWEST opens south and west and is closed north and east.
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.CORNER_SOUTHWEST, Action.SOUTH), noConnectionNorth);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.CORNER_SOUTHWEST, Action.EAST),  connectionWest);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.CORNER_SOUTHWEST, Action.WEST),  noConnectionEast);

        // vertical line
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.VERTICAL_LINE, Action.NORTH), noConnectionSouth);
        // VERTICAL_LINE opens only north and south, so its east and west neighbors must be closed
        // on the facing edge.
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.VERTICAL_LINE, Action.SOUTH), noConnectionNorth);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.VERTICAL_LINE, Action.EAST),  connectionWest);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.VERTICAL_LINE, Action.WEST),  connectionEast);

        // horizontal line
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.HORIZONTAL_LINE, Action.NORTH), connectionSouth);
        // HORIZONTAL_LINE opens only east and west, so its north and south neighbors must be
        // closed on the facing edge.
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.HORIZONTAL_LINE, Action.SOUTH), connectionNorth);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.HORIZONTAL_LINE, Action.EAST),  noConnectionWest);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.HORIZONTAL_LINE, Action.WEST),  noConnectionEast);

        // empty
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.EMPTY, Action.NORTH), connectionSouth);
        // EMPTY is closed on every side, so each of its four neighbors loses every type that opens
        // toward it.
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.EMPTY, Action.SOUTH), connectionNorth);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.EMPTY, Action.EAST),  connectionWest);
        typeToTypeArrayMap.put(new Pair<TileGroupType, Action>(TileGroupType.EMPTY, Action.WEST),  connectionEast);

        // The map is returned as a mutable HashMap. BoardGenerator fetches it once at the start of
        // each updateNeighborTileGroups pass.
        return typeToTypeArrayMap;
    }

}
