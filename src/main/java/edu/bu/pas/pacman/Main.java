package edu.bu.pas.pacman;

import edu.bu.pas.pacman.agents.Agent;
import edu.bu.pas.pacman.agents.GhostAgent;
import edu.bu.pas.pacman.agents.RandomAgent;
import edu.bu.pas.pacman.game.Game;
import edu.bu.pas.pacman.game.Game.GameView;
import edu.bu.pas.pacman.utils.Coordinate;

import java.util.Random;

/**
 * Plays one game with a random pacman and two ghosts, then prints how it ended. The argument
 * perimeterWalls picks the 12x12 board instead of the default 9x6 one.
 */
public class Main
{

    public static void main(final String[] args)
        throws Exception
    {
        final int numGhosts = 2;
        final int numLives  = 3;
        final long seed     = System.currentTimeMillis();

        // Pacman starts on the layout's empty cell and the ghosts in its pen.
        Game game = (args.length > 0 && args[0].equals("perimeterWalls"))
            ? new Game(new Coordinate(6, 8), new Coordinate(6, 3), numGhosts, numLives, seed, true)
            : new Game(new Coordinate(3, 5), new Coordinate(5, 1), numGhosts, numLives, seed);

        int pacmanId = game.getPacman().getId();
        game.setPacmanAgent(new RandomAgent(pacmanId, pacmanId, 0));
        Random random = new Random(seed);
        // Game hands out ids in order: pacman first, then the ghosts.
        for(int g = 1; g <= numGhosts; ++g)
        {
            game.addGhostAgent(new GhostAgent(pacmanId + g, pacmanId, 3, random, 0.1));
        }

        if(!game.readyToPlay())
        {
            System.err.println("[ERROR] Main.main: the game is not ready to play!");
            System.exit(1);
        }

        while(!game.isGameOver())
        {
            game.playTurn();
        }

        GameView view = new GameView(game);
        game.getPacmanAgent().afterGameEnds(view);
        for(Agent ghost : game.getGhostAgents())
        {
            ghost.afterGameEnds(view);
        }

        // Checked in the same order as Game.isGameOver.
        String ending = "the turn limit was reached";
        if(game.getNumPelletsRemaining() <= 0)
        {
            ending = "pacman ate every pellet";
        } else if(game.getPacman().getNumLivesLeft() <= 0)
        {
            ending = "pacman ran out of lives";
        }
        System.out.println("turns=" + game.getTurnNumber()
            + " pellets=" + (game.getTotalPellets() - game.getNumPelletsRemaining()) + "/" + game.getTotalPellets()
            + " lives=" + game.getPacman().getNumLivesLeft()
            + " ended: " + ending);
    }

}
