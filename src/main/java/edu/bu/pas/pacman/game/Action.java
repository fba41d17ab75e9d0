/*
 * The four grid moves, with helpers to reverse a move, to step a coordinate by one move, and to
 * recover the move between two adjacent coordinates. x grows to the east and y grows downward, so
 * NORTH lowers y.
 */
package edu.bu.pas.pacman.game;

import edu.bu.pas.pacman.utils.Coordinate;

public enum Action
{

	NORTH,
	SOUTH,
	WEST,
	EAST;

    /**
     * Returns null when given null, since no branch matches.
     */
    public static Action invert(final Action action)
    {
        Action inverted = null;
        if(action == Action.NORTH)
        {
            inverted = Action.SOUTH;
        } else if(action == Action.SOUTH)
        {
            inverted = Action.NORTH;
        } else if(action == Action.WEST)
        {
            inverted = Action.EAST;
        } else if(action == Action.EAST)
        {
            inverted = Action.WEST;
        } 
        return inverted;
    }

    /**
     * Builds a new Coordinate in each branch and does no bounds or wall check; e.g. NORTH on (3,4)
     * gives (3,3), and WEST on (0,4) gives (-1,4).
     */
    public Coordinate apply(final Coordinate c)
    {
        Coordinate nextCoordinate = null;
        if(this == Action.NORTH)
        {
            nextCoordinate = new Coordinate(
                c.getXCoordinate(),
                c.getYCoordinate() - 1);
        } else if(this == Action.SOUTH)
        {
            nextCoordinate = new Coordinate(
                c.getXCoordinate(),
                c.getYCoordinate() + 1);
        } else if(this == Action.WEST)
        {
            nextCoordinate = new Coordinate(
                c.getXCoordinate() - 1,
                c.getYCoordinate());
        } else if(this == Action.EAST)
        {
            nextCoordinate = new Coordinate(
                c.getXCoordinate() + 1,
                c.getYCoordinate());
        } 
        return nextCoordinate;
    }

    public static Action inferFromCoordinates(final Coordinate oldCoord,
                                              final Coordinate newCoord)
        throws Exception
    {
        // When the two coordinates are equal, dx and dy are both 0, no branch matches and null is
        // returned instead of an exception.
        Action action = null;

        int dx = newCoord.getXCoordinate() - oldCoord.getXCoordinate();
        int dy = newCoord.getYCoordinate() - oldCoord.getYCoordinate();

        // The size of each step counts, so (2,2) to (3,3) and (3,3) to (2,2) both give 2 and throw.
        if(Math.abs(dx) + Math.abs(dy) > 1)
        {
            throw new Exception("[ERROR] Action.inferFromCoordinates: cannot go from " + oldCoord + " to " + newCoord + " in one action!");
        }

        // remember, +x is EAST, -x is WEST
        // remember, since +y is down, +y is SOUTH, -y is NORTH
        if(dx == 0 && newCoord.getYCoordinate() > oldCoord.getYCoordinate())
        {
            action = Action.SOUTH;
        } else if(dx == 0 && newCoord.getYCoordinate() < oldCoord.getYCoordinate())
        {
            action = Action.NORTH;
        } else if(dy == 0 && newCoord.getXCoordinate() > oldCoord.getXCoordinate())
        {
            action = Action.EAST;
        } else if(dy == 0 && newCoord.getXCoordinate() < oldCoord.getXCoordinate())
        {
            action = Action.WEST;
        }

        return action;
    }

}
