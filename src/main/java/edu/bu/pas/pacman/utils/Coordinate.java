/*
 * Immutable board cell with value equality, so a new Coordinate of the same column and row finds
 * the same map key or set member; clone returns a fresh copy with those two numbers.
 */
package edu.bu.pas.pacman.utils;

/**
 * One board cell: x is the column and y the row, with y growing downward.
 */
public class Coordinate
{

    private final int xCoordinate;
    private final int yCoordinate;

    public Coordinate(final int xCoordinate,
                      final int yCoordinate)
    {
        this.xCoordinate = xCoordinate;
        this.yCoordinate = yCoordinate;
    }

    public final int getXCoordinate() { return this.xCoordinate; }
    public final int getYCoordinate() { return this.yCoordinate; }

    @Override
    public Coordinate clone()
    {
        return new Coordinate(this.getXCoordinate(), this.getYCoordinate());
    }

    @Override
    public int hashCode()
    {
        // Column is weighted by 31, so (3, 5) hashes to 98; distinct cells such as (1, 0) and (0,
        // 31) can share a hash, and equals then tells them apart.
        return 31 * this.getXCoordinate() + this.getYCoordinate();
    }

    @Override
    public boolean equals(final Object o)
    {
        // A null argument fails instanceof, so equals returns false instead of throwing.
        return o instanceof Coordinate
            && this.getXCoordinate() == ((Coordinate)o).getXCoordinate()
            && this.getYCoordinate() == ((Coordinate)o).getYCoordinate();
    }

    @Override
    public String toString()
    {
        return "(" + this.getXCoordinate() + ", " + this.getYCoordinate() + ")";
    }

}
