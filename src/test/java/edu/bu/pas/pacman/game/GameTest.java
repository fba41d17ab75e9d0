/*
 * Drives Game turn by turn with agents that return one fixed action, so each test can place
 * entities by hand and check movement, pellet eating, lost lives, ending conditions, readiness and
 * board setup. The helpers build the default board with pacman at (3, 5) and the ghost starting at
 * (5, 1), then give agent 0 to pacman and agent 1 to the only ghost; setPacmanAgent and
 * addGhostAgent must both run before playTurn.
 */
package edu.bu.pas.pacman.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.bu.pas.pacman.agents.Agent;
import edu.bu.pas.pacman.game.Game.GameView;
import edu.bu.pas.pacman.game.entity.Ghost;
import edu.bu.pas.pacman.game.entity.Pacman;
import edu.bu.pas.pacman.utils.Coordinate;

import org.junit.jupiter.api.Test;

public class GameTest
{

    /**
     * Test agent that gives the same action every turn; null stays put.
     */
    static class FixedAgent
        extends Agent
    {
        private final Action action;

        FixedAgent(final int myEntityId,
                   final Action action)
        {
            super(myEntityId, 0, 0);
            this.action = action;
        }

        @Override
        public Action makeMove(final GameView game) { return this.action; }
        @Override
        public void afterGameEnds(final GameView game) {}
        @Override
        public void resetOnPacmansNextLife(final GameView game) {}
    }

    static Game newGame(final int lives)
    {
        return new Game(new Coordinate(3, 5), new Coordinate(5, 1), 1, lives, 0);
    }

    static Game withAgents(final Game game,
                           final Action pacmanAction)
    {
        game.setPacmanAgent(new FixedAgent(0, pacmanAction));
        // A null action keeps the ghost where it stands unless a test moves it.
        game.addGhostAgent(new FixedAgent(1, null));
        return game;
    }

    @Test
    public void pacmanEatsThePelletItStepsOn() throws Exception
    {
        Game game = withAgents(newGame(3), Action.EAST);
        game.playTurn();
        // EAST raises the column by one: (3, 5) becomes (4, 5).
        assertEquals(new Coordinate(4, 5), game.getPacman().getCurrentCoordinate());
        // Eating one pellet lowers the remaining count by one and clears the cell.
        assertEquals(game.getTotalPellets() - 1, game.getNumPelletsRemaining());
        assertEquals(DefaultBoard.CellState.EMPTY, game.getBoard().getCell(new Coordinate(4, 5)).getCellState());
    }

    @Test
    public void pacmanIsKeptOutOfWallsAndThePenWhileAGhostMayEnterThePen() throws Exception
    {
        Game game = withAgents(newGame(3), Action.NORTH);
        game.playTurn();
        // The NORTH move is refused, so pacman is still on his start cell.
        assertEquals(new Coordinate(3, 5), game.getPacman().getCurrentCoordinate());

        GameView view = new GameView(game);
        // From (4, 1), EAST leads to (5, 1), the ghost start, which only a ghost may enter.
        assertFalse(view.isLegalPacmanMove(new Coordinate(4, 1), Action.EAST));
        assertTrue(view.isLegalGhostMove(new Coordinate(4, 1), Action.EAST));
    }

    @Test
    public void meetingAGhostCostsALifeAndSendsEveryoneBackToTheStart() throws Exception
    {
        Game game = withAgents(newGame(3), Action.EAST);
        // The ghost sits on the cell pacman is about to step into, forcing a collision this turn.
        game.getBoard().getEntity(1).setCurrentCoordinate(new Coordinate(4, 5));
        game.playTurn();
        // One of the three lives is lost, and both pacman and the ghost go back to their start
        // cells.
        assertEquals(2, game.getPacman().getNumLivesLeft());
        assertEquals(new Coordinate(3, 5), game.getPacman().getCurrentCoordinate());
        assertEquals(new Coordinate(5, 1), game.getBoard().getEntity(1).getCurrentCoordinate());
    }

    @Test
    public void gameEndsAtZeroLivesZeroPelletsOrTheTurnLimit() throws Exception
    {
        // Same collision as above but on the last life, so losing it ends the game.
        Game lastLife = withAgents(newGame(1), Action.EAST);
        lastLife.getBoard().getEntity(1).setCurrentCoordinate(new Coordinate(4, 5));
        lastLife.playTurn();
        assertTrue(lastLife.isGameOver());

        Game noPellets = newGame(3);
        assertFalse(noPellets.isGameOver());
        // Zero pellets alone ends the game, with no turn played.
        noPellets.setNumPelletsRemaining(0);
        assertTrue(noPellets.isGameOver());

        // The int after the seed sets a turn limit of 1, so one turn of standing still ends the
        // game.
        Game turnLimit = withAgents(new Game(new Coordinate(3, 5), new Coordinate(5, 1), 1, 3, 0, 1), null);
        turnLimit.playTurn();
        assertTrue(turnLimit.isGameOver());
    }

    @Test
    public void readyToPlayNeedsPacmanAgentAndOneAgentPerGhost()
    {
        // Two ghosts need two ghost agents besides pacman's before play can start.
        Game game = new Game(new Coordinate(3, 5), new Coordinate(5, 1), 2, 3, 0);
        assertFalse(game.readyToPlay());
        game.setPacmanAgent(new FixedAgent(0, null));
        game.addGhostAgent(new FixedAgent(1, null));
        assertFalse(game.readyToPlay());
        game.addGhostAgent(new FixedAgent(2, null));
        assertTrue(game.readyToPlay());
    }

    @Test
    public void playTurnThrowsWhenTwoAgentsClaimOneGhost()
    {
        Game game = new Game(new Coordinate(3, 5), new Coordinate(5, 1), 2, 3, 0);
        game.setPacmanAgent(new FixedAgent(0, null));
        game.addGhostAgent(new FixedAgent(1, null));
        // The agent count now matches, but both agents claim ghost 1, which playTurn must reject.
        game.addGhostAgent(new FixedAgent(1, null));
        assertThrows(Exception.class, game::playTurn);
    }

    @Test
    public void usePerimeterWallsPicksTheLargerBoardAndFalseTheSmallerOne()
    {
        // The smaller board has 9 rows and the perimeterWalls board 12.
        assertEquals(9, new Game(new Coordinate(3, 5), new Coordinate(5, 1), 1, 3, 0, false).getBoard().getNumRows());
        assertEquals(12, new Game(new Coordinate(6, 8), new Coordinate(6, 3), 1, 3, 0, true).getBoard().getNumRows());
    }

    @Test
    public void boardRejectsASecondPacmanAndATakenId() throws Exception
    {
        DefaultBoard board = new DefaultBoard();
        board.addEntity(new Pacman(0, 3, new Coordinate(3, 5)));
        // A second pacman is refused even under an unused id, and a ghost is refused under
        // pacman's id 0.
        assertThrows(Exception.class, () -> board.addEntity(new Pacman(1, 3, new Coordinate(3, 5))));
        assertThrows(Exception.class, () -> board.addEntity(new Ghost(0, new Coordinate(5, 1))));
        // Neither rejected add may leave an entity behind.
        assertEquals(1, board.getEntities().size());
    }

    @Test
    public void inferFromCoordinatesMapsOneCellMovesAndThrowsOnLongerOnes() throws Exception
    {
        Coordinate c = new Coordinate(2, 2);
        for(Action action : Action.values())
        {
            // Each action applied to (2, 2) must be inferred back from the two cells.
            assertEquals(action, Action.inferFromCoordinates(c, action.apply(c)));
        }
        // Staying on the same cell maps to no action.
        assertNull(Action.inferFromCoordinates(c, c));
        // Diagonal moves and moves of two cells are not single actions and must throw.
        assertThrows(Exception.class, () -> Action.inferFromCoordinates(c, new Coordinate(3, 3)));
        assertThrows(Exception.class, () -> Action.inferFromCoordinates(c, new Coordinate(1, 1)));
        assertThrows(Exception.class, () -> Action.inferFromCoordinates(c, new Coordinate(0, 2)));
        assertThrows(Exception.class, () -> Action.inferFromCoordinates(c, new Coordinate(2, 0)));
    }

}
