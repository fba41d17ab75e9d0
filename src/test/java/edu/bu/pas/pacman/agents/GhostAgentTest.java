/*
 * Checks GhostAgent's path search on the default board and the first move it picks when pacman is
 * one cell away.
 */
package edu.bu.pas.pacman.agents;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import edu.bu.pas.pacman.game.Action;
import edu.bu.pas.pacman.game.Game;
import edu.bu.pas.pacman.game.Game.GameView;
import edu.bu.pas.pacman.graph.Path;
import edu.bu.pas.pacman.utils.Coordinate;

import java.util.Random;

import org.junit.jupiter.api.Test;

public class GhostAgentTest
{

    @Test
    public void graphSearchFindsAShortestPathOrNullForAnUnreachableGoal()
    {
        GameView view = new GameView(new Game(new Coordinate(3, 5), new Coordinate(5, 1), 1, 3, 0));
        // Ghost id 1 chasing pacman id 0, the same id order Main relies on.
        GhostAgent agent = new GhostAgent(1, 0, 3, new Random(0), 0);

        // The wall at (0, 4) forces a detour: 12 steps from the top-left corner to the bottom-left one.
        Path<Coordinate> path = agent.graphSearch(new Coordinate(0, 0), new Coordinate(0, 8), view);
        assertEquals(new Coordinate(0, 8), path.getDestination());
        // Walking parent links up to the root, whose parent is null, counts steps between cells
        // rather than cells on the path.
        int numSteps = 0;
        for(; path.getParentPath() != null; path = path.getParentPath())
        {
            ++numSteps;
        }
        assertEquals(new Coordinate(0, 0), path.getDestination());
        assertEquals(12, numSteps);

        // An unreachable goal must yield null, not an empty path.
        assertNull(agent.graphSearch(new Coordinate(0, 0), new Coordinate(1, 1), view));
    }

    @Test
    public void makeMoveStepsTowardPacmanInsideTheChaseRadius()
    {
        Game game = new Game(new Coordinate(3, 5), new Coordinate(5, 1), 1, 3, 0);
        // Puts the ghost on (2, 5), one column west of pacman's start at (3, 5), so moving east
        // reaches him.
        game.getBoard().getEntity(1).setCurrentCoordinate(new Coordinate(2, 5));
        GhostAgent agent = new GhostAgent(1, 0, 3, new Random(0), 0);

        assertEquals(Action.EAST, agent.makeMove(new GameView(game)));
        // The ghost's target must be pacman's own cell.
        assertEquals(new Coordinate(3, 5), agent.getTargetCoordinate());
    }

}
