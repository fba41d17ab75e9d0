/*
 * Checks how BoardGenerator narrows the possible types of its TileGroups, both by collapsing them
 * and by updateNeighborTileGroups carrying one group's types over to a neighbor.
 */
package edu.bu.pas.pacman.game.generators;

import static org.junit.jupiter.api.Assertions.assertEquals;

import edu.bu.pas.pacman.game.generators.TileGroup.TileGroupType;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

public class BoardGeneratorTest
{

    @Test
    public void anEmptyGroupClosesItsEastNeighbor()
    {
        BoardGenerator generator = new BoardGenerator(3, 12);
        generator.waveformCollapse();
        // After one collapse, group [0][0] must be EMPTY only, while its east neighbor [0][1]
        // still holds HORIZONTAL_LINE and EMPTY.
        assertEquals(EnumSet.of(TileGroupType.EMPTY), generator.getUnmirroredTileGroups()[0][0].getPossibleTypes());
        assertEquals(EnumSet.of(TileGroupType.HORIZONTAL_LINE, TileGroupType.EMPTY),
                     generator.getUnmirroredTileGroups()[0][1].getPossibleTypes());

        generator.updateNeighborTileGroups();
        // Propagation drops HORIZONTAL_LINE, since an EMPTY group has no opening on its east side
        // to connect to.
        assertEquals(EnumSet.of(TileGroupType.EMPTY), generator.getUnmirroredTileGroups()[0][1].getPossibleTypes());
    }

    @Test
    public void aCornerOpenToTheSouthLeavesItsSouthNeighborOnlyTypesOpenToTheNorth()
    {
        BoardGenerator generator = new BoardGenerator(6, 6);
        TileGroup corner = generator.getUnmirroredTileGroups()[0][0];
        Set<TileGroupType> others = EnumSet.complementOf(EnumSet.of(TileGroupType.CORNER_SOUTHEAST));
        // Removing every other type leaves the corner group with CORNER_SOUTHEAST alone.
        corner.removePossibleTypes(others.toArray(new TileGroupType[0]));

        generator.updateNeighborTileGroups();
        // The south neighbor [1][0] must end with exactly the types TileGroupRules lists as
        // opening to the north.
        assertEquals(EnumSet.copyOf(List.of(TileGroupRules.getConnectionNorth())),
                     generator.getUnmirroredTileGroups()[1][0].getPossibleTypes());
    }

}
