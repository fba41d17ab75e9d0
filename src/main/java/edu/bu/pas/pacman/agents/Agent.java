/*
 * Base type for every entity controller: it fixes the entity's own id, Pacman's id and a chase
 * radius at construction, and leaves move choice, end-of-game handling and per-life reset to
 * subclasses.
 */
package edu.bu.pas.pacman.agents;

import edu.bu.pas.pacman.game.Action;
import edu.bu.pas.pacman.game.Game.GameView;

public abstract class Agent
{

    private final int   myEntityId;
    private final int   pacmanId;
    private final int   ghostChaseRadius;

    public Agent(final int myEntityId,
                 final int pacmanId,
                 final int ghostChaseRadius)
    {
        this.myEntityId       = myEntityId;
        this.pacmanId         = pacmanId;
        this.ghostChaseRadius = ghostChaseRadius;
    }

    public final int getMyEntityId() { return this.myEntityId; }
    public final int getPacmanId() { return this.pacmanId; }
    public final int getGhostChaseRadius() { return this.ghostChaseRadius; }

    /**
     * Called with the current game view; GhostAgent may return null from here when it has no move.
     */
    public abstract Action makeMove(final GameView game);
    public abstract void afterGameEnds(final GameView game);
    public abstract void resetOnPacmansNextLife(final GameView game);

}
