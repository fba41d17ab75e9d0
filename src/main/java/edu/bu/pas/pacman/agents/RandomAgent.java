/*
 * Controller that ignores the game state and returns one of the four actions, chosen uniformly
 * from an unseeded Random, keeping no state between moves or lives.
 */
package edu.bu.pas.pacman.agents;

import edu.bu.pas.pacman.game.Action;
import edu.bu.pas.pacman.game.Game.GameView;

import java.util.Random;

public class RandomAgent
    extends Agent
{

    private final Random random;

    public RandomAgent(final int myEntityId,
                       final int pacmanId,
                       final int ghostChaseRadius)
    {
        super(myEntityId, pacmanId, ghostChaseRadius);
        this.random = new Random();
    }

    public final Random getRandom() { return this.random; }

    @Override
    public Action makeMove(final GameView game)
    {
        // nextInt(n) returns 0 to n-1, so every index into values() is valid.
        return Action.values()[this.getRandom().nextInt(Action.values().length)];
    }

    @Override
    public void afterGameEnds(final GameView game) {}

    @Override
    public void resetOnPacmansNextLife(final GameView game) {}

}
