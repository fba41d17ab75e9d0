/*
 * Adds a target coordinate and a stack-based plan to Agent, and declares the search steps
 * subclasses supply: neighbour generation, graph search between two coordinates, and plan building
 * toward the stored target. Both fields start null and return to null when Pacman starts a new
 * life, so subclasses must treat null as no target or no plan.
 */
package edu.bu.pas.pacman.agents;

import edu.bu.pas.pacman.game.Game.GameView;
import edu.bu.pas.pacman.graph.Path;
import edu.bu.pas.pacman.utils.Coordinate;

import java.util.Set;
import java.util.Stack;

public abstract class SearchAgent
    extends Agent
{

    private Coordinate             targetCoordinate;
    /**
     * The top of the stack is the next coordinate to move to; an empty stack means the plan has
     * been used up.
     */
    private Stack<Coordinate>      planToGetToTarget;

    public SearchAgent(final int myId,
                       final int pacmanId,
                       final int ghostChaseRadius)
    {
        super(myId, pacmanId, ghostChaseRadius);

        this.targetCoordinate  = null;
        this.planToGetToTarget = null;
    }

    public final Coordinate getTargetCoordinate() { return this.targetCoordinate; }
    public final Stack<Coordinate> getPlanToGetToTarget() { return this.planToGetToTarget; }

    public void setTargetCoordinate(final Coordinate c) { this.targetCoordinate = c; }
    public void setPlanToGetToTarget(final Stack<Coordinate> p) { this.planToGetToTarget = p; }

    public abstract Set<Coordinate> getOutgoingNeighbors(final Coordinate node,
                                                        final GameView game);

    public abstract Path<Coordinate> graphSearch(final Coordinate startNode,
                                                 final Coordinate endNode,
                                                 final GameView game);

    public abstract void makePlan(final GameView game);

    @Override
    public void resetOnPacmansNextLife(final GameView game)
    {
        // reset your target and plan when pacman dies
        this.setTargetCoordinate(null);
        this.setPlanToGetToTarget(null);
    }

}
