/*
 * Drives a ghost by breadth-first search. Each makeMove measures the Chebyshev distance to Pacman.
 * Within the chase radius, the ghost either drops its target or retargets Pacman and replans. When
 * no target or non-empty plan remains, it plans to a random non-wall cell. makePlan turns
 * graphSearch's path into the coordinate stack kept in SearchAgent, and each move pops one
 * coordinate and converts it into an action, so a plan is followed across calls until it is used
 * up or replaced.
 */
package edu.bu.pas.pacman.agents;

import edu.bu.pas.pacman.game.Action;
import edu.bu.pas.pacman.game.DefaultBoard;
import edu.bu.pas.pacman.game.Game.GameView;
import edu.bu.pas.pacman.graph.Path;
import edu.bu.pas.pacman.utils.Coordinate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.Stack;

public class GhostAgent
    extends SearchAgent
{

    private final Random random; // for deciding UN/IMportant stuff
    /**
     * Compared with nextDouble(), which lies in [0, 1), so values of 1 or more always back off.
     */
    private final double ghostBackoffProb; // prob of backing off instead of chasing when pacman is within the chase radius

    public GhostAgent(final int myId,
                      final int pacmanId,
                      final int ghostChaseRadius,
                      final Random random,
                      final double ghostBackoffProb)
    {
        super(myId, pacmanId, ghostChaseRadius);
        this.random           = random;
        this.ghostBackoffProb = ghostBackoffProb;
    }

    public final Random getRandom() { return this.random; }
    public final double getGhostBackoffProb() { return this.ghostBackoffProb; }

    /**
     * Candidates are all non-WALL cells, ghost-pen cells included; the shuffle uses Collections'
     * own randomness rather than getRandom(), and a board with no such cell makes get(0) throw.
     */
    public void chooseRandomAvailableCoordinate(final GameView game)
    {
        List<Coordinate> myRandomCoordinates =
            new ArrayList<Coordinate>(game.getXBoardDimension() * game.getYBoardDimension());
        
        for(int x = 0; x < game.getXBoardDimension(); ++x)
        {
            for(int y = 0; y < game.getYBoardDimension(); ++y)
            {
                Coordinate c = new Coordinate(x, y);
                if(game.getCell(c).getCellState() != DefaultBoard.CellState.WALL)
                {
                    myRandomCoordinates.add(c);
                }
            }
        }

        Collections.shuffle(myRandomCoordinates);
        this.setTargetCoordinate(myRandomCoordinates.get(0));
    }

    @Override
    public Set<Coordinate> getOutgoingNeighbors(final Coordinate currentCoordinate,
                                                final GameView game)
    {
        Set<Coordinate> neighbors = new HashSet<Coordinate>();
        for(Action action: Action.values())
        {
            if(game.isLegalGhostMove(currentCoordinate, action))
            {
                neighbors.add(action.apply(currentCoordinate));
            }
        }
        return neighbors;
    }

    /**
     * Unit-cost breadth-first search whose result chains back from goal to start through parent
     * paths. Coordinates are marked visited when dequeued, so a cell can be queued more than once.
     * The goal is tested as neighbours are generated, returning on first sight; null means the
     * goal is unreachable.
     */
    @Override
    public Path<Coordinate> graphSearch(final Coordinate startCoordinate,
                                        final Coordinate goalCoordinate,
                                        final GameView game)
    {
        Set<Coordinate> visitedCoordinates = new HashSet<Coordinate>();
        Queue<Path<Coordinate> > frontier = new LinkedList<Path<Coordinate> >();

        Path<Coordinate> path = new Path<Coordinate>(startCoordinate);
        frontier.add(path);
        while(!frontier.isEmpty())
        {
            path = frontier.poll();
            if(!visitedCoordinates.contains(path.getDestination()))
            {
                visitedCoordinates.add(path.getDestination());
                for(Coordinate neighbor : this.getOutgoingNeighbors(path.getDestination(), game))
                {
                    if(neighbor.equals(goalCoordinate))
                    {
                        // we found the goal! return it now!
                        return new Path<Coordinate>(goalCoordinate, 1f, path);
                    } else if (!visitedCoordinates.contains(neighbor))
                    {
                        float stepCost = 1f;
                        frontier.add(new Path<Coordinate>(neighbor, stepCost, path));
                    }
                }
            }
        }

        return null;
    }

    @Override
    public void makePlan(final GameView game)
    {
        Path<Coordinate> path = this.graphSearch(
            game.getEntity(this.getMyEntityId()).getCurrentCoordinate(),
            this.getTargetCoordinate(),
            game);

        // Pushing from the goal back makes the first step the top, and the parentless start is
        // never pushed; e.g. path (1,1)→(2,1)→(3,1) leaves (2,1) above (3,1). If no path was
        // found, the old plan is kept.
        if(path != null)
        {
            Stack<Coordinate> planToGetToTarget = new Stack<Coordinate> ();
            while(path.getParentPath() != null)
            {
                planToGetToTarget.push(path.getDestination());
                path = path.getParentPath();
            }
            this.setPlanToGetToTarget(planToGetToTarget);
        }
    }

    @Override
    public Action makeMove(final GameView game)
    {
        Action action      = null;

        Coordinate pacmanCoordinate = game.getEntity(this.getPacmanId()).getCurrentCoordinate();
        Coordinate myCoordinate     = game.getEntity(this.getMyEntityId()).getCurrentCoordinate();

        // E.g. Pacman at (5,2) and the ghost at (3,4) give max(2,2) = 2, which is inside a radius
        // of 2.
        int myDistToPacman =
            Math.max(
                Math.abs(pacmanCoordinate.getXCoordinate() - myCoordinate.getXCoordinate()),
                Math.abs(pacmanCoordinate.getYCoordinate() - myCoordinate.getYCoordinate()));


        if(myDistToPacman <= this.getGhostChaseRadius())
        {
            // A back-off clears target and plan, which forces the random retarget below on this
            // same call.
            if(this.getRandom().nextDouble() <= this.getGhostBackoffProb())
            {
                this.setTargetCoordinate(null);
                this.setPlanToGetToTarget(null);
            } else
            {
                this.setTargetCoordinate(pacmanCoordinate);
                this.makePlan(game);
            }
        } 

        if(this.getTargetCoordinate() == null || this.getPlanToGetToTarget() == null || this.getPlanToGetToTarget().isEmpty())
        {
            this.chooseRandomAvailableCoordinate(game);
            this.makePlan(game);
        } 

        // Still null or empty when the random target is unreachable; the move is then null.
        if(this.getPlanToGetToTarget() != null && !this.getPlanToGetToTarget().isEmpty()) 
        {
            
            Coordinate nextCoordinate = this.getPlanToGetToTarget().pop();
            // If the ghost is no longer next to the popped coordinate, inferFromCoordinates throws
            // and the move becomes null.
            try
            {
                action = Action.inferFromCoordinates(myCoordinate, nextCoordinate);
            } catch(Exception e)
            {
                System.err.println(e);
                e.printStackTrace();
                action = null;
            }
        }

        return action;
    }

    @Override
    public void afterGameEnds(final GameView game) {}

}
